/*
 * Builds every framework service in onCreate around one shared RGB_565 frame buffer, then passes
 * lifecycle events to the current screen and the render view. The render view's loop thread
 * reaches the screen through getCurrentScreen, and the subclass supplies the first screen through
 * getStartScreen.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

/**
 * The activity that is the Game. Screens draw on an 800x1280 frame buffer, which the render view
 * scales onto the display.
 */
public abstract class AndroidGame extends Activity implements Game {
	public static final int FRAME_WIDTH = 800;
	public static final int FRAME_HEIGHT = 1280;

	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// RGB_565 uses two bytes per pixel and has no alpha channel.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		// The render view must exist first, because AndroidInput registers itself as that view's
		// touch listener.
		input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		// The screen resumes before the loop thread starts calling it.
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// pause returns only after the loop thread has ended, so the screen is not updated while
		// it is being paused or disposed.
		renderView.pause();
		screen.pause();

		// Disposes only when the activity is really closing, not on a temporary pause.
		if (isFinishing())
			screen.dispose();
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}

	/**
	 * The old screen is paused and disposed before the new one is resumed and updated once.
	 */
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}
}
