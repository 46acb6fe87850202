/*
 * Plays the game through its real loop and touch input and checks the game screen's states:
 * joystick movement, shooting, losing lives, game over with retry and menu, the pause button and
 * system pause, and Back from the game up to the exit dialog. Two tests build a World outside the
 * loop to check boss images and the level-up fire rate. Changes to a live world go through
 * Play.frozen so they never race the loop.
 */
package com.seldara.burningspace.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.GameDriver;
import com.seldara.burningspace.app.Model.BaseObject;
import com.seldara.burningspace.app.Model.Enemy;
import com.seldara.burningspace.app.Model.EnemyCreator;
import com.seldara.burningspace.app.Model.Spaceship;
import com.seldara.burningspace.app.Model.World;
import com.seldara.burningspace.app.screens.GameScreen.GameState;
import com.seldara.burningspace.app.util.PoolObjectManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private final GameDriver driver = new GameDriver();

    @After
    public void close() {
        driver.close();
    }

    /**
     * Sends a full key press, down then up, and runs what it posted, so the state can be checked
     * right after.
     */
    private void pressBack() {
        driver.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        driver.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        driver.idle();
    }

    @Test
    public void playShootLoseLivesAndGameOver() {
        GameScreen screen = Play.start(driver);
        World world = screen.world;
        // Both lists filling shows that the loop spawns enemies and that the ship fires with no
        // touch.
        driver.waitUntil("enemies and the ship's own fire",
                () -> !world.Enemies.isEmpty() && !world.SpaceshipMissiles.isEmpty());

        // A drag begun on the joystick bar moves the ship, and the knob follows a part deflection.
        int shipX = world.getSpaceship().x;
        // The drag starts at the bar's height and moves 100 px right; for that deflection moveX
        // must read 0.75, a part of full speed.
        driver.touch(MotionEvent.ACTION_DOWN, 400, 1210);
        driver.touch(MotionEvent.ACTION_MOVE, 500, 1210);
        driver.waitUntil("ship moves right", () -> world.getSpaceship().x > shipX + 50);
        assertEquals(0.75f, world.getSpaceship().moveX, 0.01f);
        GameDriver.sleep(100);
        assertTrue("knob drawn at its deflection", Color.red(driver.frame().getPixel(500, 1210)) > 128);
        driver.touch(MotionEvent.ACTION_UP, 500, 1210);

        // An enemy in the line of fire is shot, and the score rises.
        Play.frozen(driver, screen, () -> {
            // With every other enemy gone, the one placed straight above the ship is the only
            // target; its fire is off so it cannot hit the ship while the score is awaited.
            world.Enemies.clear();
            Spaceship ship = world.getSpaceship();
            Enemy enemy = PoolObjectManager.getEnemy(world, ship.x, 300, 0, 90, Assets.Enemies.get(0));
            enemy.setFireDisabled(true);
            world.Enemies.add(enemy);
        });
        driver.waitUntil("score", () -> world.getScores() > 0);

        // A lost life resets the space with a new ship.
        Spaceship lost = world.getSpaceship();
        int lives = world.lives;
        // The old ship is kept so the reset shows as a different Spaceship object, and lives must
        // drop by exactly one.
        Play.frozen(driver, screen, () -> lost.setExploded(true));
        driver.waitUntil("space reset", () -> world.getSpaceship() != lost);
        assertEquals(lives - 1, world.lives);

        // The last life ends the game with its score and coins.
        Play.toGameOver(driver, screen);
        GameDriver.sleep(100);
        assertEquals("Score: " + world.getScores(), screen.scoreTitle.getText());
        assertEquals("Coins: " + world.getCoins(), screen.coinsTitle.getText());

        // Try again swaps in a new World with 3 lives and returns to Ready; the next tap starts it
        // running.
        driver.tap(400, 780);
        driver.waitUntil("try again", () -> screen.state == GameState.Ready);
        assertNotSame(world, screen.world);
        assertEquals(3, screen.world.lives);

        driver.tap(400, 300);
        driver.waitUntil("running again", () -> screen.state == GameState.Running);
        Play.toGameOver(driver, screen);
        // The menu button on the second game-over screen leads back to MenuScreen.
        driver.tap(400, 940);
        driver.waitFor(MenuScreen.class);
    }

    @Test
    public void bossesTakeEveryBossImage() {
        // Waiting for the menu first lets the game's start-up run before Assets.Boss is read.
        driver.waitFor(MenuScreen.class);
        World world = new World();
        Set<Pixmap> images = new HashSet<>();
        // Over 100 rounds, the set of images seen must equal Assets.Boss: none left out and none
        // from elsewhere.
        for (int i = 0; i < 100; i++)
            for (BaseObject boss : EnemyCreator.CreateBossEnemies(world))
                images.add(boss.image);
        assertEquals(new HashSet<>(Assets.Boss), images);
    }

    @Test
    public void levelUpRaisesTheEnemiesFireRate() {
        driver.waitFor(MenuScreen.class);
        int[] shots = { 0 };
        // Fire is overridden to count calls, so Move's timing alone decides the count and no
        // missile is made.
        Enemy enemy = new Enemy(400, 300, 0, 90, Assets.Enemies.get(0)) {
            public void Fire() {
                shots[0]++;
            }
        };
        World world = new World();
        world.Enemies.add(enemy);
        world.setScores(201);                  // level 2: 20% more shots a second
        enemy.Move(1.8f);                      // past 1/0.6 s, short of the first 2 s
        // At 1.8 s level 1 would fire no shot and level 2 fires one, so a count of 1 shows the
        // raised rate.
        assertEquals(1, shots[0]);
    }

    @Test
    public void pauseButtonSystemPauseAndOverlay() {
        GameScreen screen = Play.start(driver);
        // The pause button acts on the touch down: the state is Paused before the finger is
        // lifted.
        driver.touch(MotionEvent.ACTION_DOWN, 50, 1230);
        driver.waitUntil("paused by the button", () -> screen.state == GameState.Paused);
        driver.touch(MotionEvent.ACTION_UP, 50, 1230);

        driver.tap(400, 440);
        driver.waitUntil("resumed", () -> screen.state == GameState.Running);

        // A system pause forces Paused, and the resume after it keeps Paused, so the player must
        // resume by hand.
        driver.controller.pause();
        assertEquals(GameState.Paused, screen.state);
        driver.controller.resume();
        GameDriver.sleep(100);
        assertEquals(GameState.Paused, screen.state);

        // The overlay's item at y 660 leaves the game for MenuScreen.
        driver.tap(400, 660);
        driver.waitFor(MenuScreen.class);
    }

    @Test
    public void backPausesGameReturnsToMenuAndAsksToExit() {
        GameScreen screen = Play.start(driver);
        // Back in a running game pauses it; a second Back while paused changes nothing.
        pressBack();
        assertEquals(GameState.Paused, screen.state);
        pressBack();
        assertEquals(GameState.Paused, screen.state);

        driver.tap(400, 660);
        driver.waitFor(MenuScreen.class);
        // Back from HelpScreen returns to the menu, while Back on the menu asks before exiting,
        // and yes finishes the activity.
        driver.tap(400, 840);
        driver.waitFor(HelpScreen.class);
        pressBack();
        driver.waitFor(MenuScreen.class);

        pressBack();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Really Exit?", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.idle();
        assertTrue(driver.game.isFinishing());
    }
}
