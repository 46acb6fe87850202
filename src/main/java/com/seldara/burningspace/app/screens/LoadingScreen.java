/*
 * Shows a splash image for one frame, then loads all game bitmaps, sounds and saved settings into
 * the shared Assets and Settings statics before switching to MenuScreen. The framework's update
 * and present calls drive it through the loadingPresent counter. The first update loads the splash
 * and initialises ads. Present draws the splash and bumps the counter. The next update does the
 * heavy loading and moves on. This order means the splash is drawn before the slow loading runs.
 */
package com.seldara.burningspace.app.screens;

import android.app.Activity;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Screen;
import com.seldara.burningspace.app.AdsManager;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Settings;

import java.util.ArrayList;

public class LoadingScreen extends Screen
{
    /**
     * Counts present calls. At 0 the splash has not been drawn yet; at 1 it has been drawn once,
     * and the full load runs on the next update.
     */
    private int loadingPresent = 0;
    public LoadingScreen(Game game)
    {
        super(game);
    }

    @Override
    public void update(float deltaTime)
    {
        Graphics g = game.getGraphics();
        // Until present has run once, only the splash pixmap and ads are set up, and present
        // relies on Assets.Loading being set here first. RGB565 has no alpha channel, which suits
        // a JPEG.
        if (loadingPresent < 1)
        {
            Assets.Loading = g.newPixmap("loading.jpg", PixmapFormat.RGB565);
            // The cast requires the Game implementation to be an Activity.
            AdsManager.Init((Activity)game);
        }
        else
        {
            // The equality check limits LoadAssets to one run. If present has pushed the counter
            // past 1 before this update, loading is skipped but the menu still opens.
            if (loadingPresent == 1)
                LoadAssets(g);
            game.setScreen(new MenuScreen(game));
        }

    }

    /**
     * Fills the Assets statics that later screens read, and replaces each list with a fresh one so
     * the index order below is exactly what they see. It must finish before MenuScreen is built,
     * since it ends by loading Settings.
     */
    private void LoadAssets(Graphics g)
    {
        Assets.MainBackground = g.newPixmap("title.jpg", PixmapFormat.ARGB8888);

        //Menu pixmaps
        Assets.Help = g.newPixmap("help.png", PixmapFormat.ARGB8888);
        Assets.ShopItem = g.newPixmap("shop_buy.png", PixmapFormat.ARGB8888);
        // ARGB4444 stores 4 bits per channel, which halves memory compared with ARGB8888 at the
        // cost of colour precision.
        Assets.MyItems = g.newPixmap("my_shop_items.png", PixmapFormat.ARGB4444);
        Assets.BuyBox = g.newPixmap("shop_buy_confirm.png", PixmapFormat.ARGB8888);
        Assets.BuyButtonLocked = g.newPixmap("shop_buy_confirm_locked.png", PixmapFormat.ARGB4444);

        //Game pixmaps
        Assets.PauseButton = g.newPixmap("pause_button.png", PixmapFormat.ARGB4444);
        Assets.Space = g.newPixmap("space.jpg", PixmapFormat.ARGB8888);
        Assets.ButtonsBar = g.newPixmap("joystick.png", PixmapFormat.ARGB8888);
        Assets.Joystick = g.newPixmap("stick.png", PixmapFormat.ARGB8888);
        Assets.Exploding = g.newPixmap("explode.png", PixmapFormat.ARGB4444);
        Assets.MissileExploding = g.newPixmap("missile_exploding.png", PixmapFormat.ARGB4444);
        Assets.SpaceshipExplosion = g.newPixmap("explosion.png", PixmapFormat.ARGB4444);
        //Spaceship pixmaps
        Assets.Spaceship = g.newPixmap("spaceship.png", PixmapFormat.ARGB4444);
        Assets.SpaceshipLive = g.newPixmap("spaceship_live.png", PixmapFormat.ARGB4444);
        Assets.SpaceshipDead = g.newPixmap("spaceship_dead.png", PixmapFormat.ARGB4444);
        //Spaceship's missiles
        Assets.Missiles = new ArrayList<>();
        // The list position is the index used later: 0 is missile2, 1 is missile, 2 is fire_ball.
        Assets.Missiles.add(g.newPixmap("missile2.png", PixmapFormat.ARGB8888));
        Assets.Missiles.add(g.newPixmap("missile.png", PixmapFormat.ARGB8888));
        Assets.Missiles.add(g.newPixmap("fire_ball.png", PixmapFormat.ARGB4444));
        //Enemies' missiles
        Assets.EnemyMissile = g.newPixmap("enemy_missile.png", PixmapFormat.ARGB4444);
        //Enemies pixmaps
        Assets.Enemies = new ArrayList<>();
        // The indices run 0 to 4 in this order: enemy1, enemy2, enemy4, fast_enemy, enemy_group1.
        Assets.Enemies.add(g.newPixmap("enemy1.png", PixmapFormat.ARGB4444));
        Assets.Enemies.add(g.newPixmap("enemy2.png", PixmapFormat.ARGB4444));
        Assets.Enemies.add(g.newPixmap("enemy4.png", PixmapFormat.ARGB4444));
        Assets.Enemies.add(g.newPixmap("fast_enemy.png", PixmapFormat.ARGB4444));
        Assets.Enemies.add(g.newPixmap("enemy_group1.png", PixmapFormat.ARGB4444));
        //Bosses
        Assets.Boss = new ArrayList<>();
        // Index 0 is boss1 and index 1 is boss2.
        Assets.Boss.add(g.newPixmap("boss1.png", PixmapFormat.ARGB4444));
        Assets.Boss.add(g.newPixmap("boss2.png", PixmapFormat.ARGB4444));

        //Spaceship shield
        Assets.SpaceshipShield = g.newPixmap("spaceship_shield.png", PixmapFormat.ARGB8888);

        //Super Power
        Assets.ShieldPower = g.newPixmap("shield_power.png", PixmapFormat.ARGB8888);
        Assets.SuperPowerHelper = g.newPixmap("fire_helper.png", PixmapFormat.ARGB8888);

        //Bonuses
        Assets.Shield = g.newPixmap("shield.png", PixmapFormat.ARGB8888);
        Assets.MultipleMissiles = g.newPixmap("multiple_missiles.png", PixmapFormat.ARGB8888);
        Assets.FireBallBonus = g.newPixmap("bonus_fireball.png", PixmapFormat.ARGB8888);
        Assets.BonusX2 = g.newPixmap("bonus_x2.png", PixmapFormat.ARGB8888);
        Assets.ExtraLiveBonus = g.newPixmap("extra_live_bonus.png", PixmapFormat.ARGB8888);
        Assets.BonusCoin = g.newPixmap("coin_bonus.png", PixmapFormat.ARGB8888);
        Assets.CoinSmall = g.newPixmap("coin_small.png", PixmapFormat.ARGB8888);

        //Game sound
        Assets.Explosion = game.getAudio().newSound("explosion.ogg");
        Assets.Fire = game.getAudio().newSound("fire.ogg");
        Assets.Click = game.getAudio().newSound("click.ogg");
        Assets.CollectCoin = game.getAudio().newSound("coin.ogg");

       //FB
        Assets.FBAnonymous = g.newPixmap("anonymous.png",PixmapFormat.ARGB8888);
        Assets.FBLogin = g.newPixmap("fb_login.png",PixmapFormat.ARGB8888);
        Assets.FBButton = g.newPixmap("fb_button.png",PixmapFormat.ARGB8888);

        Assets.NewRecord = g.newPixmap("new_record.png",PixmapFormat.ARGB8888);

        // Settings are loaded last, before update constructs MenuScreen, whose constructor reads
        // Settings.soundEnabled to pick the Sound On or Sound Off label.
        Settings.load(game.getFileIO());
    }

    @Override
    public void present(float deltaTime)
    {
        Graphics g = game.getGraphics();
        g.clear(0xff000000);
        g.drawPixmap(Assets.Loading, 320, 520);
        // Advances the counter so the next update performs the full load.
        loadingPresent++;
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
