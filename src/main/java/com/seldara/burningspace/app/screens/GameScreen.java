/*
 * Runs one play session as a state machine. Each update fetches the pending touch events and
 * passes them to the handler for the current GameState, and present draws the world with the
 * overlay for that state on top. While Running, touches drive a virtual joystick that sets the
 * spaceship direction, the World is advanced, and an exploding ship with world.gameOver set moves
 * play to GameOver, saving a new FB high score if there is one. The Ready, Paused and GameOver
 * handlers hit-test touch-ups against the GameText lists built in the constructor, so list order
 * decides which action each row triggers. The JoystickPress flag is shared by the running and
 * failed touch handlers.
 */
package com.seldara.burningspace.app.screens;

import android.graphics.Color;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;
import com.google.android.gms.ads.InterstitialAd;
import com.seldara.burningspace.app.AdsManager;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Model.BaseObject;
import com.seldara.burningspace.app.Model.Bonus;
import com.seldara.burningspace.app.Model.Coin;
import com.seldara.burningspace.app.Model.Shield;
import com.seldara.burningspace.app.Model.Spaceship;
import com.seldara.burningspace.app.Model.SuperPowerFire;
import com.seldara.burningspace.app.Model.World;
import com.seldara.burningspace.app.Settings;
import com.seldara.burningspace.app.util.FB;
import com.seldara.burningspace.app.util.GameText;
import com.seldara.burningspace.app.util.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameScreen extends Screen implements Serializable {

	/**
	 * Each value selects which update handler and which overlay run; pause() turns any state
	 * except Ready and GameOver into Paused.
	 */
	public enum GameState {
		Ready, Running, Paused, Failed, GameOver
	}

	public InterstitialAd interstitial;
	public GameState state = GameState.Ready;

	// Variable Setup
	World world;
	/**
	 * Order matters: updateGameOver treats index 1 as Try Again and index 2 as Main Menu, while
	 * the title and the score and coin rows are drawn but never hit-tested.
	 */
	private List<GameText> gameOverTexts = new ArrayList<>();
	/**
	 * Index 0 resumes and index 1 opens the menu, matching the switch in updatePaused.
	 */
	private List<GameText> gamePausedTexts = new ArrayList<>();
	private List<GameText> gameReadyTexts = new ArrayList<>();
	
	// It is used to disable the movement 
	// of spacecraft flying above the joystick
	// when we drag the joystick
	boolean JoystickPress = false;

	/**
	 * Set only when a run ends with a score above the logged-in user's FB high score; it gates
	 * drawing and hit-testing of the share button and is cleared after one share.
	 */
	private boolean isNewHighScore;
	// Margin of Joystick
	final int JOYSTICK_MARGIN = 5;

	// Joystick width
	int joystickWidth = Assets.ButtonsBar.getWidth();
	
	// Joystick height 
	int joystickHeight = Assets.ButtonsBar.getHeight();
	
	// Left coordinate of joystick
	int joystickLocX = (World.WORLD_WIDTH - joystickWidth)/2;
	
	// Top coordinate of joystick
	int joystickLocY = World.WORLD_HEIGHT - joystickHeight - JOYSTICK_MARGIN;
	
	// X coordinate of joystick center
	int joystickCenterX =  joystickLocX + (Assets.ButtonsBar.getWidth()/2);
	
	// Y coordinate of joystick center
	int joystickCenterY =  joystickLocY + (Assets.ButtonsBar.getHeight()/2);
	
	// Rate of center change (3 - 3 times more than the joystick)
	final float JOYSTICK_SENS = 3.0f;
	int pauseResumeY = 460;
	int pauseMainMenuY = 680;
	final int gameOverTitleY = 200;
	final int gameOverMenuY = 800;
	/**
	 * These bounds serve both drawGameOverUI and the share hit test in updateGameOver, so moving
	 * the button here moves both.
	 */
	final int fbShareY = 590;
	final int fbShareX = 150;
	final int newRecordX = 100;
	final int newRecordY = 540;
	final int fbShareWidth = Assets.FBButton.getWidth();
	final int fbShareHeight = Assets.FBButton.getHeight();
	GameText scoreTitle;
	GameText coinsTitle;
	GameText gameScores;
	GameText collectedCoins;
	private GameText multiplyText;
	GameText shareText;
	
	/**
	 * Builds every overlay text once and reuses it each frame; only the score and coin rows and
	 * the HUD texts get new text while drawing. It ends with StartNewGame so that world exists
	 * before the first update or present.
	 */
	public GameScreen(Game game) {

		super(game);

		GameText go = new GameText("Game Over!", true, gameOverTitleY);
		go.getPaint().setColor(Color.RED);
		gameOverTexts.add(go);
		gameOverTexts.add(new GameText("Try Again", true, gameOverMenuY));
		gameOverTexts.add(new GameText("Main Menu", true, 955));		
		
		scoreTitle = new GameText("Score: ",true,400);
		scoreTitle.getPaint().setColor(Color.GREEN);
		gameOverTexts.add(scoreTitle);
		coinsTitle = new GameText("Coins: ",true, 500);
		coinsTitle.getPaint().setColor(Color.YELLOW);
		gameOverTexts.add(coinsTitle);
		
		gamePausedTexts.add(new GameText("Resume", true, pauseResumeY));
		gamePausedTexts.add(new GameText("Main Menu", true, pauseMainMenuY));

		gameReadyTexts.add(new GameText("TOUCH SCREEN", true, 550));
		gameReadyTexts.add(new GameText("TO START", true, 650));
	
		gameScores = new GameText("", true, Assets.CoinSmall.getWidth() + 30, 45, Color.TRANSPARENT);
		gameScores.getPaint().setColor(Color.CYAN);
		gameScores.setTextSize(50);
		collectedCoins = new GameText("", true, Assets.CoinSmall.getWidth() + 10, 90, Color.TRANSPARENT);
		collectedCoins.getPaint().setColor(Color.YELLOW);
		collectedCoins.setTextSize(40);
		multiplyText = new GameText("", true, 3, 37, Color.TRANSPARENT);
		multiplyText.getPaint().setColor(Color.GREEN);
		multiplyText.setTextSize(30);
		
		shareText = new GameText("Share on Facebook", true, 3, 37, Color.TRANSPARENT);
		shareText.setTextSize(42);
		// Overrides the constructor position so the label sits on the share button drawn at (150,
		// 590).
		shareText.x = 255;
		shareText.y = 645;
		StartNewGame();

	}

	/**
	 * Also used by Try Again, so each retry discards the old World and waits for a touch in Ready.
	 */
	private void StartNewGame() {
		world = new World();
		state = GameState.Ready;
		AdsManager.ShowAdsOnDemand();
	}

	@Override
	public void update(float deltaTime) {
		// The same event list is passed to whichever handler runs; the key events are fetched but
		// not used.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		// These are separate ifs rather than else-ifs, so when a handler changes state, the next
		// matching handler runs in the same frame with the same events; e.g. a touch in Ready
		// starts Running and also reaches updateRunning.
		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.Failed)
			updateFailed(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	/**
	 * Continues after a lost life: a touch that lifts above the joystick bar's height at the
	 * bottom restores the space and resumes play, while lifts inside that bottom band are ignored.
	 */
	private void updateFailed(List<TouchEvent> touchEvents) {
		if (touchEvents.size() > 0) {

			for (int i = 0; i < touchEvents.size(); i++) {
				TouchEvent event = touchEvents.get(i);
				// See the touch when player clicks the screen and cancels pressing
				if(event.type == TouchEvent.TOUCH_DOWN)
					JoystickPress = false;
				if (event.type == TouchEvent.TOUCH_UP) {					
					// Compensate for when clicking Joystick to continue the game
					if (!JoystickPress) {
						// If the player clicks the screen except joystick area
						if (event.y < world.getWorldHeight()-Assets.ButtonsBar.getHeight()) {
							world.ResetSpace();
							state = GameState.Running;
						}
					}
				}
			}			
		}
	}

	/**
	 * Any event type starts play, not only a tap.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {
		if (touchEvents.size() > 0)
			state = GameState.Running;
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		
		
		 Input input = game.getInput();
		 
		 // Pause when any finger currently touches the pause button
		 for(int i = 0; game.getInput().isTouchDown(i); i++){
			 
			 int x = input.getTouchX(i);
			 int y = input.getTouchY(i);
			 if(
				 x < Assets.PauseButton.getWidth() && 
			     y > World.WORLD_HEIGHT - Assets.PauseButton.getHeight()){
				 state = GameState.Paused;
				 break;
			 }
			 
		 }	
		
		SpaceshipMovement(touchEvents);
		world.update(deltaTime);

		if (world.getSpaceship().isExploded) {
			// A finished explosion only resets the space; GameOver is entered while the explosion
			// is still running and the world reports gameOver.
			if (!world.getSpaceship().IsExploding()) {
				world.ResetSpace();
			} else if (world.gameOver) {
				state = GameState.GameOver;				
				isNewHighScore = false;
				// Requires a strictly higher score, so matching the stored best does not save or
				// offer sharing.
				if (FB.instance.IsUserLoggedIn()
						&& world.getScores() > FB.instance.MyHighScore) {
					FB.instance.SaveScores(world.getScores());
					isNewHighScore = true;
				}
			}
		}
	}

	/**
	 * A touch-down strictly inside the bar rectangle starts a drag, drags then map the finger's
	 * offset from the bar center to a direction, and a touch-up anywhere stops the ship.
	 */
	private void SpaceshipMovement(List<TouchEvent> touchEvents) {
		// Calculating for spaceship movement
		if (!world.getSpaceship().isExploded) {
			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				TouchEvent event = touchEvents.get(i);

				if (event.type == TouchEvent.TOUCH_UP) {
					// End of drag joystick
					JoystickPress = false;

					// Stopping the spacecraft on the release of the joystick
					world.getSpaceship().setDirection(0, 0);
					// Returning skips any later events in this batch, so a new press in the same
					// frame is not seen.
					return;
				}
				// Start operating joystick
				else if (event.type == TouchEvent.TOUCH_DOWN) {
					// If we do not notice that the drag joystick is already
					if (!JoystickPress) {
						// Check if clicking under the joystick
						if (event.y > joystickLocY
								&& event.y < joystickLocY + joystickHeight) {
							
							// control along the X-axis
							if (event.x > joystickLocX
									&& event.x < joystickLocX + joystickWidth) {
								// Notify that we are holding the joystick
								JoystickPress = true;
								
								// Skip our finger down event 
								world.getSpaceship().setDirection(0, 0);
							}
						}
					}
				}

				// Drag the finger on the screen
				else if (JoystickPress && event.type == TouchEvent.TOUCH_DRAGGED) {

					
					// Calculating the relative center of joystick

					
					// Let relX be the offset of this event
					// from the joystick center on the x-axis
					float relX = event.x - joystickCenterX;

					// Normalize relX to joystick displacement
					relX = relX / joystickWidth;

					// Speed management
					relX *= JOYSTICK_SENS;
							
					// Limit relX to the [-1, 1] range
					relX = Math.max(-1f, relX);
					// Worked example: a finger one sixth of the bar width right of center gives
					// relX = 1/6 * 3 = 0.5; anything a third of the width or more away saturates
					// at 1.
					relX = Math.min(1f, relX);

					// Let relY be the offset of this event
					// from the joystick center on the y-axis
					float relY = event.y - joystickCenterY;

					// Normalize relY to joystick displacement
					relY = relY / joystickHeight;

					// Speed management
					relY *= JOYSTICK_SENS;
					
					// Limit relY to the [-1, 1] range
					relY = Math.max(-1f, relY);
					relY = Math.min(1f, relY);
					// drawWorld later offsets the knob by the spaceship's moveX and moveY.
					world.getSpaceship().setDirection(relX, relY);
				}
			}
		
		}
		else 
		{
			// An exploded ship gets a zero direction on every frame until it is reset.
			world.getSpaceship().setDirection(0, 0);
		}
		

	}

	/**
	 * Rows are hit-tested by a vertical band only, from item.y - item.height up to item.y, so a
	 * touch at any x on a row's height selects it.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) 
		{

			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_UP) {

				for (int j = 0; j < gamePausedTexts.size(); j++) {
					GameText item = gamePausedTexts.get(j);
					if (event.y >= item.y - item.height
							&& event.y <= item.y) {

						if (Settings.soundEnabled)
							Assets.Click.play(1);

						switch (j) {
						case 0:
							state = GameState.Running;
							return;
						case 1:
							game.setScreen(new MenuScreen(game));
							return;
						}

					}
				}
			}
		}
	}

	private void updateGameOver(List<TouchEvent> touchEvents) {
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {

			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_UP) {

				// Starts at 1 and stops before 3 to test only Try Again and Main Menu, skipping
				// the title at index 0 and the score rows.
				for (int j = 1; j < 3; j++) {
					GameText item = gameOverTexts.get(j);
					if (event.y >= item.y - item.height
							&& event.y <= item.y) {

						if (Settings.soundEnabled)
							Assets.Click.play(1);

						switch (j) {
						case 1:
							StartNewGame();
							return;
						case 2:
							game.setScreen(new MenuScreen(game));
							return;
						}

					}
				}

				// Share on FB
				if (isNewHighScore 
						&& event.x >= fbShareX 
						&& event.x <= (fbShareX + fbShareWidth)
						&& event.y >= fbShareY 
						&& event.y <= (fbShareY + fbShareHeight)) {

					// e.g. a score of 1200 with 35 enemies destroyed yields a message with
					// "Score:1200" and "Destroyed 35 enemies.".
					String msg = String
							.format("Just broke a record on 'burning space' game !\n%s%s\nDestroyed %s enemies.\n",
									"Score:", Integer.toString(world.getScores()),
									Integer.toString(world.getDestroyedEnemies()));
					FB.instance.Feed(msg);
					// Clearing it hides the button and label and prevents a second post from the
					// same run.
					isNewHighScore = false;
					return;
				}
			}
		}
	
	}

	@Override
	public void present(float deltaTime) {

		Graphics g = game.getGraphics();

		drawWorld(world);
		if (state == GameState.Ready)
			drawReadyUI(g);
		if (state == GameState.Failed)
			drawGameFailedUI(g);
		if (state == GameState.Paused)
			drawPausedUI(g);
		if (state == GameState.GameOver)
			drawGameOverUI(g);

	}

	private void drawGameOverUI(Graphics g) {
		
		
		g.clear(Color.BLACK, 150);
		// Rewritten each frame from the world, since these GameText objects are shared with
		// gameOverTexts.
		scoreTitle.setText("Score: " + world.getScores());
		coinsTitle.setText("Coins: " + world.getCoins());
		if (isNewHighScore) {
			g.drawPixmap(Assets.FBButton, fbShareX, fbShareY);
			g.drawPixmap(Assets.NewRecord, newRecordX, newRecordY);
			Utility.drawText(g, shareText);
		}	
		Utility.drawTexts(g, gameOverTexts);

	}

	private void drawGameFailedUI(Graphics g) {
		// Centers the explosion on the ship using half the size difference; e.g. a 120-wide
		// explosion over an 80-wide ship is drawn 20 pixels further left.
		int diffX = (Assets.SpaceshipExplosion.getWidth() - Assets.Spaceship.getWidth()) / 2;
		int diffY = (Assets.SpaceshipExplosion.getHeight() - Assets.Spaceship.getHeight()) / 2;
		g.drawPixmap(Assets.SpaceshipExplosion,
				world.getSpaceship().x - diffX, world.getSpaceship().y - diffY);
				
	}

	private void drawPausedUI(Graphics g) {
		g.clear(Color.BLACK, 150);
		Utility.drawTexts(g, gamePausedTexts);

	}

	private void drawReadyUI(Graphics g) {
		g.clear(Color.BLACK, 150);
		Utility.drawTexts(g, gameReadyTexts);

	}

	/**
	 * Draw order sets layering: background, enemies, missiles, the ship and its effects, bonuses,
	 * then the lives, pause, joystick and score HUD on top.
	 */
	private void drawWorld(World world) {

		Graphics g = game.getGraphics();
		
		// Two copies of the space background for scrolling
		g.drawPixmap(world.space.image, world.space.x, world.space.y);
		g.drawPixmap(world.space.image, world.space.x, world.space.y2);
		
		for(BaseObject item : world.Enemies){
			if(item.isExploded){
		    // Adding half the difference between sprite and explosion sizes centers the explosion
		    // on the object.
		    int xDiff = (item.image.getWidth() - Assets.Exploding.getWidth()) / 2;
		    int yDiff = (item.image.getHeight() - Assets.Exploding.getHeight()) / 2;
			g.drawPixmap(Assets.Exploding, item.x + xDiff, item.y + yDiff);			
			}
			else {
			g.drawPixmap(item.image, item.x, item.y);
			}
		}
		
		
		for(BaseObject missile : world.Missiles){
			if(missile.isExploded){
		    int xDiff = (missile.image.getWidth() - Assets.MissileExploding.getWidth()) / 2;
		    int yDiff = (missile.image.getHeight() - Assets.MissileExploding.getHeight()) / 2;
			g.drawPixmap(Assets.MissileExploding, missile.x + xDiff, missile.y + yDiff);
			}
			else {
			g.drawPixmap(missile.image, missile.x, missile.y);
			}
		}
	
		for(BaseObject spMissile : world.SpaceshipMissiles){
			g.drawPixmap(spMissile.image, spMissile.x, spMissile.y);			
			}
		
		Spaceship spaceship = world.getSpaceship();
		g.drawPixmap(spaceship.image, spaceship.x, spaceship.y);
		
				if (spaceship.isExploded || spaceship.IsExploding())
					drawGameFailedUI(g);
				
		if(spaceship.isBonusShield()){
			//Draw shield
			int shieldX = spaceship.x + (Assets.Spaceship.getWidth() - Assets.SpaceshipShield.getWidth())/2; 
			int shieldY = spaceship.y + (Assets.Spaceship.getHeight() - Assets.SpaceshipShield.getHeight())/2 
					+Assets.ShieldPower.getHeight(); 
			g.drawPixmap(Assets.SpaceshipShield, shieldX, shieldY);
			
			//Draw shield power (colors)
			Shield shield = (Shield) spaceship.getShield();
			// The float cast avoids integer division, which would round every partial shield to 0;
			// e.g. 2 of 4 lives draws half the bar's width.
			float shieldLives = (float) shield.getProtectedLives() / shield.MAX_PROTECTED_TIMES;
			int shieldLivesY = shieldY+Assets.SpaceshipShield.getHeight()-Assets.ShieldPower.getHeight(); 
			g.drawPixmap(Assets.ShieldPower,
					shieldX, shieldLivesY,
					0,0,
					(int)(Assets.ShieldPower.getWidth()*shieldLives),
					Assets.ShieldPower.getHeight());
		}
		
		if(spaceship.isBonusFire() 
				&& spaceship.getFireBonus()instanceof SuperPowerFire){
			//Draw SuperFire Helpers
			int helperY = spaceship.y2 - Assets.SuperPowerHelper.getHeight(); 
			g.drawPixmap(Assets.SuperPowerHelper, 
					spaceship.x - Assets.SuperPowerHelper.getWidth(), 
					helperY);
			g.drawPixmap(Assets.SuperPowerHelper, 
					spaceship.x2, 
					helperY);
		}
		
		for(BaseObject bonus : world.Bonuses){
			// The source rectangle starts at imageIndex * width, selecting one frame from a
			// horizontal strip in the bonus image.
			g.drawPixmap(bonus.image, bonus.x, bonus.y, 
					((Bonus)bonus).imageIndex*bonus.width, 0, 
					bonus.width, bonus.height);
			if(bonus instanceof Coin && 
					((Coin)bonus).bonusQuantity > 1)
				Utility.drawText(g, 
					"+"+((Coin)bonus).bonusQuantity, 
					bonus.x, bonus.y-28);
		}
		int i;
		// Live icons are placed right to left from the world's right edge; i carries into the next
		// loop so the dead icons fill the remaining slots up to 3, and more than 3 lives draws no
		// dead icons.
		for (i = 0; i < world.lives; i++) {
			g.drawPixmap(Assets.SpaceshipLive, World.WORLD_WIDTH - Assets.SpaceshipLive.getWidth()*(i+1), 5);
			
		}
		// Draw "X" instead of lost lives (3 lives at most)
		for (; i < 3; i++)
			g.drawPixmap(Assets.SpaceshipDead, World.WORLD_WIDTH - Assets.SpaceshipDead.getWidth()*(i+1), 5);
		//Draw Pause button
		g.drawPixmap( Assets.PauseButton, 10, World.WORLD_HEIGHT - 10 - Assets.PauseButton.getHeight() );
		
				
		
		// Draw joystick background at the bottom
		g.drawPixmap(Assets.ButtonsBar, joystickLocX, joystickLocY);
		
		// Offset the joystick knob by the spaceship direction
		int joyX = joystickLocX + (int) (world.getSpaceship().moveX
				* Assets.Joystick.getWidth() / 4);
		// The knob moves with the deflection, by up to a quarter of its size.
		int joyY = joystickLocY + (int) (world.getSpaceship().moveY
				* Assets.Joystick.getHeight() / 4);		
		
		// Draw the joystick
		g.drawPixmap(Assets.Joystick, joyX, joyY);			

		gameScores.text = Integer.toString(world.getScores());
	
		Utility.drawText(g, gameScores);
		// Shows this run's coins followed by the total in parentheses.
		collectedCoins.text = world.getCoins() + " (" + world.getTotalCoins()+ ")";
		g.drawPixmap(Assets.CoinSmall, 5, 15 + Assets.SpaceshipLive.getHeight());
		Utility.drawText(g, collectedCoins);
		multiplyText.text = "(x"+world.MultiplyScoreBonus+")";
		Utility.drawText(g, multiplyText);
		
	}

	@Override
	public void pause() {
		// Ready and GameOver already wait for input, so only the other states switch to the pause
		// menu when the app is paused.
		if (state == GameState.Ready || state == GameState.GameOver)
			return;
		state = GameState.Paused;
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
