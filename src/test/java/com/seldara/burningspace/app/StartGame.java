package com.seldara.burningspace.app;

import com.seldara.burningspace.app.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start: launches the game as a phone would, lets its loop run until the main menu is on the
 * display, saves that frame to target/screen.png and prints the screen's name. Run it with
 * mvn -B -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        GameDriver driver = new GameDriver();
        driver.waitFor(MenuScreen.class);
        GameDriver.sleep(200);
        driver.controller.pause();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            driver.frame().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + driver.game.getCurrentScreen().getClass().getSimpleName()
                + ", picture in target/screen.png");
        driver.controller.stop().destroy();
    }
}
