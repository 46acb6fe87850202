/*
 * Runs the main menu: it draws the title background, a login panel that depends on the FB status,
 * and six text items, and it turns tap releases into navigation. The constructor builds the
 * GameText list in a fixed order, and update maps a tapped item's list index to an action through
 * a switch, so the two must stay in step. The sound setting lives in Settings.soundEnabled and is
 * mirrored in the label's text and colour. Exit saves settings and asks for confirmation in an
 * Android dialog on the UI thread.
 */
package com.seldara.burningspace.app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.LeaderboardActivity;
import com.seldara.burningspace.app.Settings;
import com.seldara.burningspace.app.util.FB;
import com.seldara.burningspace.app.util.FB.FB_STATUS;
import com.seldara.burningspace.app.util.GameText;
import com.seldara.burningspace.app.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen extends Screen
{
    private int staticPresentTime = 0;
    private List<GameText> gameTexts = new ArrayList<GameText>();
    /**
     * Cached count of gameTexts for the hit-test loop, set once after all items are added.
     */
    int gameTextsSize = 0;
    final int menuX;
    final int menuY;
    final int menuItemH;
    final int menuItemYDiff;
    final int scoresY;
    final int helpY;
    final int soundY;
    final int shopY;
    final int exitY;
    final int fbX;
    final int fbY;
    int profilePicX;
    int profilePicY;
    /**
     * Kept as its own field so the sound toggle can change its text and colour in place.
     */
    GameText sound;
    public MenuScreen(Game game)
    {
        super(game);
        menuX = 100;
        menuY = 670;
        menuItemH = 80;
        menuItemYDiff = 100;
        scoresY = 770;
        helpY = 870;
        soundY = 970;
        shopY = 1070;
        exitY = 1220;
        fbX = 50;
        fbY = 450;
        profilePicX = 60;
        profilePicY = 460;

        // Insertion order sets the index used by the switch in update: 0 Play, 1 High Scores, 2
        // Help, 3 sound, 4 Bonus Shop, 5 Exit.
        gameTexts.add(new GameText("Play",true,menuY));
        gameTexts.add(new GameText("High Scores",true,scoresY));
        gameTexts.add(new GameText("Help",true,helpY));
        // Starts as a red Sound Off label and becomes a green Sound On label when the settings say
        // sound is enabled.
        sound = new GameText("Sound Off",true,soundY);
        sound.getPaint().setColor(Color.RED);
        if (Settings.soundEnabled)
        {
            sound.getPaint().setColor(Color.GREEN);
            sound.setText("Sound On");
        }
        gameTexts.add(sound);
        gameTexts.add(new GameText("Bonus Shop",true,shopY));
        gameTexts.add(new GameText("Exit",true,exitY));

        gameTextsSize = gameTexts.size();

    }

    @Override
    public void update(float deltaTime)
    {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and ignored, so key presses do nothing on this screen.
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++)
        {
            TouchEvent event = touchEvents.get(i);
            // Only finger lifts count as taps.
            if (event.type != TouchEvent.TOUCH_UP)
                continue;

            // Login hot spot, active only while logged out. With profilePicX 60 and profilePicY
            // 460 it covers x 260 to 659 and y 480 to 549, over the FBLogin image drawn at
            // 250,470. Returning skips the rest of the events in this batch.
            if (FB.instance.status == FB_STATUS.LoggedOut && event.x >= profilePicX + 200 && event.x < profilePicX +600)
            {
                if (event.y >= profilePicY + 20 && event.y < profilePicY + 90)
                {
                    FB.instance.Login();
                    return;
                }
            }

            // Taps outside the menu's horizontal band are dropped before any item is tested.
            if (event.x < 100 || event.x > 650)
                continue;

            GameText item;
            for (int j = 0; j < gameTextsSize; j++)
            {
                item = gameTexts.get(j);
                // An item's y is its bottom edge. For example, Play at y 670 with height h is hit
                // by taps from 670 - h to 670 inclusive.
                if (event.y >= item.y - item.height && event.y <= item.y)
                {
                    // This check runs before the toggle in case 3, so turning sound off plays a
                    // click and turning it on is silent.
                    if (Settings.soundEnabled)
                        Assets.Click.play(1);
                    switch(j)
                    {
                        case 0: game.setScreen(new GameScreen(game)); return;
                        case 1:
                            // Logged-in users open LeaderboardActivity; everyone else gets the
                            // local HighscoreScreen.
                            if (FB.instance.IsUserLoggedIn())
                            {
                                Intent leaderboard = new Intent((Activity) game, LeaderboardActivity.class);
                                ((Activity) game).startActivity(leaderboard);
                                return;
                            }
                            game.setScreen(new HighscoreScreen(game)); return;
                        case 2: game.setScreen(new HelpScreen(game)); return;
                        case 3: Settings.soundEnabled = !Settings.soundEnabled;
                            if (Settings.soundEnabled)
                            {
                                sound.getPaint().setColor(Color.GREEN);
                                sound.setText("Sound On");
                            }
                            else
                            {
                                sound.setText("Sound Off");
                                sound.getPaint().setColor(Color.RED);
                            }
                            staticPresentTime = 0;
                            return;
                        case 4: game.setScreen(new BonusShop(game)); return;
                        case 5: ExitGame(); return;
                    }
                }
            }
        }
    }

    /**
     * Settings are saved before the dialog appears, so they persist even if the user picks No. The
     * dialog is built through runOnUiThread because Android dialogs must be created on the UI
     * thread. Any exception is logged under the ExitGame tag instead of being thrown.
     */
    public void ExitGame()
    {
        Settings.save(game.getFileIO());


        ((Activity)game).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {

                    new AlertDialog.Builder((Activity)game)

                            .setTitle("Really Exit?")
                            .setMessage("Are you sure you want to exit?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new android.content.DialogInterface.OnClickListener() {
                                // Yes finishes the activity; No has no listener and only closes
                                // the dialog.
                                public void onClick(DialogInterface arg0, int arg1)
                                    {
                                        ((Activity)game).finish();
                                    }
                                }).create().show();


                }
                catch (Exception e)
                {
                    Log.e("ExitGame", e.toString());
                }
            }
        });



    }

    @Override
    public void present(float deltaTime)
    {
        Graphics g = game.getGraphics();
        g.clear(0xff000000);
        g.drawPixmap(Assets.MainBackground, 0, 0);
        g.drawPixmap(Assets.FBAnonymous, fbX, fbY);
        // When logged in, this draws the profile picture if one is available, plus a greeting.
        // When logged out, it draws the login button that update's hot spot covers. Any other
        // status shows Initializing.
        if (FB.instance.status == FB.FB_STATUS.LoggedIn )
        {
            if (FB.instance.getProfilePicture() != null)
                g.drawBitmap(FB.instance.getProfilePicture(), profilePicX, profilePicY);
            Utility.drawHelloFBUser(g,"Hello, " + FB.instance.UserName(), 250,520);
        }
            else if (FB.instance.status == FB_STATUS.LoggedOut)
        {
            g.drawPixmap(Assets.FBLogin,250,470);
        }
        else
            Utility.drawHelloFBUser(g,"Initializing...",250,520);


        // Item texts are drawn last so they sit above the background and the login panel.
        Utility.drawTexts(g, gameTexts);
    }

    @Override
    public void pause()
    {


    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {

    }
}
