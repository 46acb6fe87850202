/*
 * Starts the game and checks that it goes through LoadingScreen to MenuScreen, with the assets
 * loaded and the title image on the frame.
 */
package com.seldara.burningspace.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.seldara.burningspace.app.screens.LoadingScreen;
import com.seldara.burningspace.app.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BurningSpaceGameTest {
    @Test
    public void startsThroughLoadingToTheMenu() {
        // Loaded by an earlier test in the same run, maybe: this start must load them again.
        Assets.MainBackground = null;
        Assets.Enemies = null;
        Assets.Click = null;
        GameDriver driver = new GameDriver();
        try {
            assertEquals(LoadingScreen.class, driver.game.getStartScreen().getClass());
            driver.waitFor(MenuScreen.class);
            assertNotNull(Assets.MainBackground);
            assertEquals(5, Assets.Enemies.size());
            assertEquals(2, Assets.Boss.size());
            assertNotNull(Assets.Click);
            assertNotNull(Assets.NewRecord);
            // The menu is on the display, over the title image.
            Bitmap frame = driver.frame();
            assertEquals(800, frame.getWidth());
            int title = Assets.MainBackground.getImage().getPixel(400, 100);
            // The tolerance of 8 per channel is about one step of a 5-bit channel in RGB_565.
            assertEquals(Color.red(title), Color.red(frame.getPixel(400, 100)), 8);
            assertEquals(Color.blue(title), Color.blue(frame.getPixel(400, 100)), 8);
        } finally {
            // Closed in finally, so a failed assertion still stops the game.
            driver.close();
        }
    }
}
