/*
 * Shows the five stored high scores under a title, numbered 1 to 5, with each score right-aligned
 * to the top score's right edge. The constructor lays out every row once from Settings.highscores.
 * present draws only on its first two calls because nothing on the screen changes, and update
 * returns to the menu when a touch lifts in the lower-left corner.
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
import com.seldara.burningspace.app.util.GameText;
import com.seldara.burningspace.app.util.Utility;

import java.util.ArrayList;
import java.util.List;


public class HighscoreScreen extends Screen {

	private static final int POSITION_BUFFER = 100;
	private List<GameText> scoreText = new ArrayList<GameText>();
	private GameText title;
	private GameText positions;
	
	private int staticPresentTime = 0;

	public HighscoreScreen(Game game) {
		super(game);
		
		int startY = 500;
		title = new GameText("High Scores", true, startY);
		title.getPaint().setColor(Color.CYAN);

		startY += 150;
		GameText high = new GameText(Long.toString(Settings.highscores[0]), true, startY);
		high.x += POSITION_BUFFER;
		scoreText.add(high);
		
		// Starting from x value for positions of all rest highscores
		positions = new GameText("1.", true, startY);
		// Places the number column so that its left margin equals the gap between the top score's
		// right edge and the screen's right edge.
		positions.x = World.WORLD_WIDTH - (high.x + high.width);
		
		int LINE_HEIGHT = 110;
		for (int i = 1; i < 5; i++) {
			startY+=LINE_HEIGHT;
			GameText score = new GameText(Long.toString(Settings.highscores[i]), true, startY);
			// Right-aligns each lower score to the top score's right edge.
			score.x = high.x + high.width - score.width;
			scoreText.add(score);
		}
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP
					&& event.x < 64 && event.y > 416) {
				if (Settings.soundEnabled)
					Assets.Click.play(1);
				game.setScreen(new MenuScreen(game));
				return;
			}
		}

	}

	@Override
	public void present(float deltaTime) {
		// The screen is static, so it is drawn only on the first frames
		if (staticPresentTime > 1)
			return;
		staticPresentTime ++;
		
		Graphics g = game.getGraphics();
	
		g.clear(Color.BLACK);
		g.drawPixmap(Assets.MainBackground, 0, 0);

		Utility.drawText(g,title);

		for (int i = 0; i < 5; i++) {
			
			// The single positions text is reused for all five rows by changing its text and y
			// before each draw.
			positions.text = (i+1) + ".";
			positions.y = scoreText.get(i).y;
			Utility.drawText(g,positions);
			Utility.drawText(g,scoreText.get(i));	
		}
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
