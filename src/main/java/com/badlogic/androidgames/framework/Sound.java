package com.badlogic.androidgames.framework;

/**
 * A short sound effect; volume runs from 0 to 1.
 */
public interface Sound {
	public void play(float volume);
}
