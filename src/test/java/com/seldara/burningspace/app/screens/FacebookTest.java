/*
 * Drives sign-in through the menu's login area and checks what follows from it: the profile
 * picture replaces the anonymous image, the next start restores the sign-in, the high-score item
 * opens a leaderboard built from Request's accounts, and a new record is saved and shared. Each
 * test gets a fresh GameDriver, whose constructor empties Request's maps, so the accounts a test
 * seeds before signIn are the only ones the answers can list.
 */
package com.seldara.burningspace.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Request;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.GameDriver;
import com.seldara.burningspace.app.LeaderboardActivity;
import com.seldara.burningspace.app.R;
import com.seldara.burningspace.app.util.FB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private GameDriver driver = new GameDriver();

    @After
    public void close() {
        driver.close();
    }

    /**
     * Every test that calls this needs no one signed in when the menu appears; the tap on the
     * login area must then sign in with no further input.
     */
    private void signIn() {
        driver.waitFor(MenuScreen.class);
        assertEquals(FB.FB_STATUS.LoggedOut, FB.instance.status);
        driver.tap(450, 510);
        driver.waitUntil("signed in", () -> FB.instance.IsUserLoggedIn());
    }

    @Test
    public void loginAreaSignsInAndTheNextStartRestoresIt() {
        signIn();
        assertEquals("Local Player", FB.instance.UserName());
        // The picture arrives some time after sign-in, so its presence is polled; the short sleep
        // lets a frame showing it be drawn before pixels are read.
        driver.waitUntil("picture", () -> FB.instance.getProfilePicture() != null);
        GameDriver.sleep(100);
        // The picture shows where the anonymous image was, and the login image is gone.
        assertEquals(FB.instance.getProfilePicture().getPixel(50, 50) & 0xfff0f0f0,
                driver.frame().getPixel(110, 510) & 0xfff0f0f0);
        // Masking with 0xfff0f0f0 keeps alpha and the high four bits of each colour, so small
        // drawing differences still match.
        assertNotEquals(Assets.FBLogin.getImage().getPixel(400, 75) & 0xfff0f0f0,
                driver.frame().getPixel(650, 545) & 0xfff0f0f0);
        driver.close();

        // The second driver is a new activity, and nothing taps the login area here, so the
        // sign-in must come back by itself.
        driver = new GameDriver();
        driver.waitFor(MenuScreen.class);
        driver.waitUntil("restored", () -> FB.instance.IsUserLoggedIn());
    }

    @Test
    public void highScoresWhileSignedInOpenTheLeaderboard() {
        // Two accounts exist before sign-in, and the signed-in account has no score yet, so the
        // board must list exactly these two, best first.
        Request.scores.put("7", 900);
        Request.names.put("7", "Ann");
        Request.scores.put("8", 40);
        Request.names.put("8", "Bob");
        signIn();
        driver.tap(400, 740);
        // When signed in, the high-score item starts LeaderboardActivity; Robolectric records the
        // intent instead of launching it.
        Intent intent = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built by hand from that intent; idle then runs the score request that
        // Request posted to the main looper, which fills the rows.
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, intent).setup().get();
        driver.idle();
        LinearLayout rows = board.findViewById(R.id.scoreboardContainer);
        assertEquals(2, rows.getChildCount());
        String[][] expected = { { "1. Ann", "Score: 900" }, { "2. Bob", "Score: 40" } };
        for (int i = 0; i < expected.length; i++) {
            FrameLayout row = (FrameLayout) rows.getChildAt(i);
            // In each row, the third child holds the rank-and-name text and the score text.
            LinearLayout texts = (LinearLayout) row.getChildAt(2);
            assertEquals(expected[i][0], ((TextView) texts.getChildAt(0)).getText().toString());
            assertEquals(expected[i][1], ((TextView) texts.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void newRecordIsSavedAndSharedOnce() {
        signIn();
        GameScreen screen = Play.start(driver);
        // Past the score that was read at sign-in, on the last life.
        Play.frozen(driver, screen, () -> {
            // With the stored best at 40 and the score at 70, game over sees a new record; the
            // wait below succeeds only when a scores POST has stored 70 under the signed-in
            // account's id.
            FB.instance.MyHighScore = 40;
            screen.world.setScores(70);
        });
        Play.toGameOver(driver, screen);
        driver.waitUntil("saved", () -> Integer.valueOf(70).equals(Request.scores.get("100000000000001")));
        assertEquals(70, FB.instance.MyHighScore);
        GameDriver.sleep(100);
        // The badge is on the display.
        assertEquals(Assets.NewRecord.getImage().getPixel(300, 25) & 0xfff0f0f0,
                driver.frame().getPixel(400, 565) & 0xfff0f0f0);

        // Two taps on share must leave exactly one message in Request.feed.
        driver.tap(400, 630);
        driver.tap(400, 630);
        driver.idle();
        assertEquals(1, Request.feed.size());
        assertTrue(Request.feed.get(0).contains("Score:70"));
    }
}
