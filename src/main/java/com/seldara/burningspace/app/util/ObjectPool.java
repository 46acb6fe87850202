/*
 * Recycles objects through a LIFO stack. checkOut pops a returned instance or builds one with
 * create, and checkIn pushes it back.
 */
package com.seldara.burningspace.app.util;

import java.util.Stack;

public abstract class ObjectPool<T> {
	private Stack<T> unlocked;

	abstract protected T create();

	ObjectPool() {
		this.unlocked = new Stack<T>();
	}

	T checkOut() {
		return unlocked.empty() ? create() : unlocked.pop();
	}

	void checkIn(T t) {
		unlocked.push(t);
	}

	void Clear() {
		unlocked.clear();
	}
}
