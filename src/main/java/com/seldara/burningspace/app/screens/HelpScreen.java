/*
 * Draws the help image centred over the title background each frame, and on the first finished tap
 * returns to the menu, clicking when sound is on.
 */
package com.seldara.burningspace.app.screens;

import android.graphics.Color;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Model.World;
import com.seldara.burningspace.app.Settings;

import java.util.List;

/**
 * Shows the help image over the title background; a tap returns to the menu.
 */
public class HelpScreen extends Screen {

	public HelpScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched and ignored.
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			// Only a lift counts, so a finger going down or dragging does nothing.
			if (touchEvents.get(i).type == TouchEvent.TOUCH_UP) {
				if (Settings.soundEnabled)
					Assets.Click.play(1);
				game.setScreen(new MenuScreen(game));
				// Stops at once, so this screen reads no later events in the batch.
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		g.clear(Color.BLACK);
		g.drawPixmap(Assets.MainBackground, 0, 0);
		// Centred on the 800x1280 frame
		g.drawPixmap(Assets.Help, (World.WORLD_WIDTH - Assets.Help.getWidth()) / 2, (World.WORLD_HEIGHT - Assets.Help.getHeight()) / 2);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
