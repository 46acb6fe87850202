/*
 * Helpers shared by the screen tests: start taps through the menu and the Ready state to a running
 * GameScreen, frozen applies a change with the loop stopped, and toGameOver uses frozen to end the
 * game on its last life. Callers must let the menu come up before start.
 */
package com.seldara.burningspace.app.screens;

import static org.junit.Assert.assertEquals;

import com.seldara.burningspace.app.GameDriver;
import com.seldara.burningspace.app.screens.GameScreen.GameState;

/**
 * Plays a game from the menu as a player would; the world is changed only while the loop is
 * stopped.
 */
final class Play {
    static GameScreen start(GameDriver driver) {
        driver.waitFor(MenuScreen.class);
        driver.tap(400, 640);
        GameScreen screen = driver.waitFor(GameScreen.class);
        assertEquals(GameState.Ready, screen.state);
        driver.tap(400, 300);
        driver.waitUntil("running", () -> screen.state == GameState.Running);
        return screen;
    }

    /**
     * Pausing the activity stops the loop, so the change runs with no loop thread racing it; the
     * pause also sets the screen to Paused, so Running is set again after resume.
     */
    static void frozen(GameDriver driver, GameScreen screen, Runnable change) {
        driver.controller.pause();
        change.run();
        driver.controller.resume();
        screen.state = GameState.Running;
    }

    static void toGameOver(GameDriver driver, GameScreen screen) {
        frozen(driver, screen, () -> {
            // With one life left, exploding the ship makes this loss the last, and the loop moves
            // to GameOver.
            screen.world.lives = 1;
            screen.world.getSpaceship().setExploded(true);
        });
        driver.waitUntil("game over", () -> screen.state == GameState.GameOver);
    }
}
