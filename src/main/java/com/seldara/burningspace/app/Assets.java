/*
 * Holds the game's shared images and sounds in static fields, so any screen or activity can reach
 * them without passing references. Nothing here assigns them; each stays null until loading code
 * fills it, and readers such as LeaderboardActivity depend on that having happened first. Enemies,
 * Missiles and Boss each hold several pixmaps as lists.
 */
package com.seldara.burningspace.app;

import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Sound;

import java.util.List;

public class Assets {

	
	/**
	 * LeaderboardActivity.onCreate calls getImage on this, so it must be set before that activity
	 * opens.
	 */
	public static Pixmap MainBackground;
	public static Pixmap Spaceship;
	public static Pixmap Space;
	public static Pixmap Exploding;
	public static Pixmap BonusX2;
	public static Pixmap BonusCoin;
	public static Pixmap Joystick;
	public static Pixmap SpaceshipShield;
	public static Pixmap SuperPowerHelper;	
	public static Pixmap SpaceshipDead;
	public static Pixmap SpaceshipLive;
	public static Pixmap MyItems;
	public static Pixmap SpaceshipExplosion;
	public static Pixmap Shield;
	public static Pixmap Help;
	public static Pixmap MissileExploding;
	public static Pixmap EnemyMissile;
	public static Pixmap CoinSmall;
	public static Pixmap ShieldPower;
	public static Pixmap ShopItem;
	public static Pixmap PauseButton;
	public static Pixmap BuyButtonLocked;
	public static Pixmap BuyBox;
	public static Pixmap MultipleMissiles;
	public static Pixmap FireBallBonus;
	public static Pixmap ExtraLiveBonus;
	public static Pixmap Loading;
	public static Pixmap FBLogin;
	public static Pixmap FBButton;
	public static Pixmap NewRecord;
	
	
	public static Pixmap ButtonsBar;
	
	
	public static Pixmap FBAnonymous;
	
	
	
	public static List<Pixmap> Enemies;
	public static List<Pixmap> Missiles;
	public static List<Pixmap> Boss;
	
	
	public static Sound CollectCoin;
    public static Sound Click;
    public static Sound Fire;
    public static Sound Explosion;
	
}
