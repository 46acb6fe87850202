/*
 * Drives the running game and steps the main looper one task at a time, following
 * AdsManager.AdsLoaded and the game's AdsOn field when a new game starts and when a fullscreen ad
 * is requested from the menu and then during play.
 */
package com.seldara.burningspace.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.seldara.burningspace.app.BurningSpaceGame.AdsStateConstants;
import com.seldara.burningspace.app.screens.GameScreen;
import com.seldara.burningspace.app.screens.MenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final GameDriver driver = new GameDriver();
    /**
     * Lets the test run tasks queued on the main looper one at a time.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @After
    public void close() {
        // Each test's game is shut down, even after a failed assertion.
        driver.close();
    }

    /** Waits for the game's loop to open GameScreen, running nothing on the UI thread. */
    private void openGameScreen() {
        // A tap at (400, 640); the loop below waits for it to lead to GameScreen.
        driver.touch(MotionEvent.ACTION_DOWN, 400, 640);
        driver.touch(MotionEvent.ACTION_UP, 400, 640);
        // Fails after 20 seconds instead of hanging when the screen never changes.
        long end = System.currentTimeMillis() + 20000;
        while (!(driver.game.getCurrentScreen() instanceof GameScreen)) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for GameScreen");
            GameDriver.sleep(10);
        }
    }

    @Test
    public void eachNewGameShowsTheLoadedAdAndTheNextLoads() {
        driver.waitFor(MenuScreen.class);
        // An ad has loaded by the time the menu is up.
        assertTrue(AdsManager.AdsLoaded);

        openGameScreen();
        looper.runOneTask();                   // shown
        assertTrue(AdsManager.AdsLoaded);
        looper.runOneTask();                   // closed
        assertFalse(AdsManager.AdsLoaded);
        looper.runOneTask();                   // the next one loaded
        assertTrue(AdsManager.AdsLoaded);
    }

    @Test
    public void fullscreenAdShowsOnlyOutsideGameScreen() {
        driver.waitFor(MenuScreen.class);
        AdsManager.ShowFullscreenAd(driver.game);
        // Each task advances AdsOn by one step: Loading, then Loaded, then Closed.
        looper.runOneTask();
        assertEquals(AdsStateConstants.Loading, driver.game.AdsOn);
        looper.runOneTask();
        assertEquals(AdsStateConstants.Loaded, driver.game.AdsOn);
        looper.runOneTask();
        assertEquals(AdsStateConstants.Closed, driver.game.AdsOn);

        openGameScreen();
        driver.idle();
        AdsManager.ShowFullscreenAd(driver.game);
        driver.idle();
        assertEquals("loaded, and not shown over the game", AdsStateConstants.Loaded, driver.game.AdsOn);
    }
}
