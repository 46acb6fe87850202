package com.badlogic.androidgames.framework;

/**
 * The game as its screens see it: input, files, graphics, audio and the current screen.
 */
public interface Game {
	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getStartScreen();
}
