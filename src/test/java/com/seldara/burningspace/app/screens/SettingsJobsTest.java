/*
 * Checks the values that Settings holds: the top-five high-score list, a finished game's entry
 * into it, the sound toggle, the bonus shop's spending of coins and the bonuses' effect in play,
 * and saving on exit with loading on the next start. playToGameOver and Play give each test a full
 * game through the real loop, and field reads private shop state by reflection.
 */
package com.seldara.burningspace.app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.badlogic.androidgames.framework.Sound;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.GameDriver;
import com.seldara.burningspace.app.Model.BonusCreator;
import com.seldara.burningspace.app.Model.Shield;
import com.seldara.burningspace.app.Model.Spaceship;
import com.seldara.burningspace.app.Model.World;
import com.seldara.burningspace.app.Settings;
import com.seldara.burningspace.app.screens.GameScreen.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Not final: the save test replaces it with a second driver for the next start.
     */
    private GameDriver driver = new GameDriver();

    @After
    public void close() {
        driver.close();
    }

    /**
     * Counts plays and ignores volume, so a test can see whether a sound was asked for.
     */
    private static class CountingSound implements Sound {
        int plays;

        public void play(float volume) {
            plays++;
        }
    }

    /** Plays a game to its end after the change, then goes back to the menu. */
    private void playToGameOver(Consumer<World> change) {
        GameScreen screen = Play.start(driver);
        Play.frozen(driver, screen, () -> change.accept(screen.world));
        // The pause lets the loop act on the change, such as picking up a placed bonus, before the
        // game ends.
        GameDriver.sleep(200);
        Play.toGameOver(driver, screen);
        driver.tap(400, 940);
        driver.waitFor(MenuScreen.class);
    }

    /**
     * Looks only at fields declared on the owner's exact class; a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void addScoreKeepsTheFiveBestFirst() {
        Settings.highscores = new int[] { 500, 300, 100, 50, 10 };
        // 200 goes in after 300 and pushes 10 out; 50 ties the last entry and 1 is below it, so
        // neither goes in; 900 then goes first and drops 50.
        assertTrue(Settings.addScore(200));
        assertArrayEquals(new int[] { 500, 300, 200, 100, 50 }, Settings.highscores);
        assertFalse(Settings.addScore(50));
        assertFalse(Settings.addScore(1));
        assertTrue(Settings.addScore(900));
        assertArrayEquals(new int[] { 900, 500, 300, 200, 100 }, Settings.highscores);
    }

    @Test
    public void finishedGameEntersHighScoresAndHelpAndScoresReturn() {
        Settings.highscores = new int[] { 500, 300, 100, 50, 10 };
        driver.waitFor(MenuScreen.class);
        // The score of 70 enters between 100 and 50 and drops 10.
        playToGameOver(world -> world.setScores(70));
        assertArrayEquals(new int[] { 500, 300, 100, 70, 50 }, Settings.highscores);

        driver.tap(400, 740);
        driver.waitFor(HighscoreScreen.class);
        // A tap at the bottom centre leaves HighscoreScreen in place; the tap near the left edge
        // returns to the menu.
        driver.tap(400, 1200);
        GameDriver.sleep(100);
        assertTrue(driver.game.getCurrentScreen() instanceof HighscoreScreen);
        driver.tap(30, 1200);
        driver.waitFor(MenuScreen.class);

        driver.tap(400, 840);
        driver.waitFor(HelpScreen.class);
        driver.tap(400, 600);
        driver.waitFor(MenuScreen.class);
    }

    @Test
    public void soundItemTurnsTheGamesSoundsOnAndOff() {
        MenuScreen menu = driver.waitFor(MenuScreen.class);
        CountingSound click = new CountingSound();
        CountingSound fire = new CountingSound();
        Assets.Click = click;
        Assets.Fire = fire;

        // The tap that turns sound off still counts one click.
        driver.tap(400, 950);
        assertFalse(Settings.soundEnabled);
        assertEquals("Sound Off", menu.sound.getText());
        assertEquals(1, click.plays);

        GameScreen screen = Play.start(driver);
        driver.waitUntil("fire", () -> !screen.world.SpaceshipMissiles.isEmpty());
        // The ship has fired with sound off, and Fire played nothing.
        assertEquals(0, fire.plays);
        // The pause and resume leave the screen Paused, so the overlay's item at y 660 leads to
        // the menu; no click plays while sound is off.
        driver.controller.pause();
        driver.controller.resume();
        driver.tap(400, 660);
        menu = driver.waitFor(MenuScreen.class);
        assertEquals(1, click.plays);

        driver.tap(400, 950);
        assertTrue(Settings.soundEnabled);
        assertEquals("Sound On", menu.sound.getText());
        // Turning sound on plays no click; starting the next game brings the count to 2, and the
        // ship's fire is heard.
        assertEquals(1, click.plays);
        Play.start(driver);
        assertEquals(2, click.plays);
        driver.waitUntil("fire with sound", () -> fire.plays > 0);
    }

    @Test
    public void bonusShopSpendsCoinsEarnedInPlayAndTheBonusesAct() throws Exception {
        driver.waitFor(MenuScreen.class);
        playToGameOver(world -> {
            Spaceship ship = world.getSpaceship();
            world.Bonuses.add(BonusCreator.CreateBossCoinBonus(world, ship.x, ship.y, 750));
        });
        // The 750-coin bonus placed at the ship is collected, and its coins reach Settings.coins
        // by game over.
        assertEquals(750, Settings.coins);

        driver.tap(400, 1050);
        BonusShop shop = driver.waitFor(BonusShop.class);
        driver.tap(425, 525);                  // Protection 150%, 500 coins
        driver.tap(400, 700);                  // Buy
        // 750 − 500 leaves 250 after the first purchase, and 250 − 250 leaves 0 after the second.
        assertEquals(250, Settings.coins);
        assertEquals(1.5f, Settings.ProtectionPercentsBonus, 0);
        GameDriver.sleep(100);
        assertEquals("150%", shop.protectionText.text);
        driver.tap(175, 775);                  // Fire speed 120%, 250 coins
        driver.tap(400, 700);
        assertEquals(0, Settings.coins);
        assertEquals(1.2f, Settings.FireSpeedPercentsBonus, 0);
        // With no coins left, every shop item reads as locked.
        for (Object item : shop.shopItems)
            assertTrue((Boolean) field(item, "isLocked"));

        // A locked item can still be selected, but Buy leaves the bonus at 1.5, and X clears the
        // selection.
        driver.tap(675, 525);                  // Protection 200%, locked
        driver.tap(400, 700);
        assertTrue((Boolean) field(shop, "itemSelected"));
        assertEquals(1.5f, Settings.ProtectionPercentsBonus, 0);
        driver.tap(680, 360);                  // X
        assertFalse((Boolean) field(shop, "itemSelected"));

        driver.game.onBackPressed();
        driver.waitFor(MenuScreen.class);
        GameScreen screen = Play.start(driver);
        // The new ship fires 3.6 missiles a second, 1.2 times 3, and a new Shield protects 7
        // lives, so both bought bonuses act in play.
        assertEquals(3.6f, screen.world.getSpaceship().getMissilePerSecond(), 0.001f);
        assertEquals(7, new Shield(0, 0, 0).getProtectedLives());
    }

    @Test
    public void exitSavesAndTheNextStartLoads() {
        driver.waitFor(MenuScreen.class);
        // These differ from the defaults GameDriver sets, so after the restart they can only come
        // from what the exit saved.
        Settings.soundEnabled = false;
        Settings.highscores = new int[] { 900, 800, 700, 600, 500 };
        Settings.coins = 321;
        Settings.ProtectionPercentsBonus = 1.5f;
        Settings.FireSpeedPercentsBonus = 1.2f;
        // The exit item asks first, and yes saves before the activity is closed.
        driver.tap(400, 1200);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.close();

        // The new driver resets every Settings field to its default before setup, so the asserts
        // below check what start-up loaded.
        driver = new GameDriver();
        MenuScreen menu = driver.waitFor(MenuScreen.class);
        assertFalse(Settings.soundEnabled);
        assertEquals("Sound Off", menu.sound.getText());
        assertArrayEquals(new int[] { 900, 800, 700, 600, 500 }, Settings.highscores);
        assertEquals(321, Settings.coins);
        assertEquals(1.5f, Settings.ProtectionPercentsBonus, 0);
        assertEquals(1.2f, Settings.FireSpeedPercentsBonus, 0);
    }
}
