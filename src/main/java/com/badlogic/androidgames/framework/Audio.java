/*
 * Creates sound effects, each loaded from a named file.
 */
package com.badlogic.androidgames.framework;

public interface Audio {
	public Sound newSound(String fileName);
}
