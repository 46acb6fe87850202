package com.seldara.burningspace.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.androidgames.framework.Screen;
import com.facebook.Request;
import com.seldara.burningspace.display.ShadowDisplay;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.util.function.BooleanSupplier;

/**
 * Does the host's part for tests and the start: launches the game under Robolectric, lets its own
 * loop run, and touches its view as a finger would.
 */
public class GameDriver {
    public final ActivityController<BurningSpaceGame> controller;
    public final BurningSpaceGame game;

    public GameDriver() {
        // Static state lives on between tests in one run: each game starts from the defaults.
        Settings.soundEnabled = true;
        Settings.highscores = new int[] { 0, 0, 0, 0, 0 };
        Settings.coins = 0;
        Settings.ProtectionPercentsBonus = 1;
        Settings.FireSpeedPercentsBonus = 1;
        AdsManager.AdsLoaded = false;
        Request.scores.clear();
        Request.names.clear();
        Request.feed.clear();
        controller = Robolectric.buildActivity(BurningSpaceGame.class).setup();
        game = controller.get();
    }

    /** Runs what other threads posted to the UI thread. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game's loop run until the condition holds, for at most 20 s. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            sleep(10);
        }
    }

    public <T extends Screen> T waitFor(Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(game.getCurrentScreen()));
        sleep(100);
        return screen.cast(game.getCurrentScreen());
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public View view() {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    public void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap, with time for the loop to take it. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        sleep(100);
        idle();
    }

    /** The display's last frame. */
    public Bitmap frame() {
        return ((ShadowDisplay) Shadow.extract(view())).getFrame();
    }

    /** Pauses and closes the activity, which stops the loop. */
    public void close() {
        controller.pause().stop().destroy();
    }
}
