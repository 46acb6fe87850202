/*
 * A fire bonus whose CreateFire builds five missiles per shot, all starting at the ship's y and
 * travelling at three times the ship's missile speed. One leaves from the ship's centre. Two leave
 * from each side, offset by the helper image width: one straight at 270 degrees and one at 280 on
 * the right or 260 on the left. Each missile gets the world as its listener. Every call adds the
 * last frame time to a counter, and the ship drops the bonus once that counter passes
 * MAX_FIRE_TIME.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;

import java.util.ArrayList;
import java.util.List;

public class SuperPowerFire extends FireBonus {

	protected static final int MAX_FIRE = 40;
	public  SuperPowerFire(int x, int y, int speed) {
		super(x, y, speed, Assets.MultipleMissiles, 2);
	}
	
	public float getExtraFireSpeed(){
		return 3f;
	}
	public  List<Missile> CreateFire(World world) {
		List<Missile> list = new ArrayList<Missile>();
		Pixmap image = Assets.Missiles.get(0);
		// Centres a missile on the ship: the ship's x plus half the difference between the ship's
		// width and the missile's width.
		int missileX = World.spaceship.x + (World.spaceship.width - image.getWidth()) / 2;
		// This offset centres a side missile across the helper image's width.
		int diffX = (Assets.SuperPowerHelper.getWidth() - image.getWidth()) / 2;
		int spaceY = 20;
		Missile missile;
		// The loop runs once, with i = 0, so the vertical spacing term is zero.
		for (int i = 0; i < 1; i++) {	
			missile = new Missile(missileX, World.spaceship.y - (image.getHeight() + spaceY) * i, World.spaceship.MissileSpeed * 3, 270, image);
			missile.addListener(world);
			list.add(missile);
			missile = new Missile(World.spaceship.x2 + diffX, World.spaceship.y - (image.getHeight() + spaceY) * i, World.spaceship.MissileSpeed * 3, 270, image);
			missile.addListener(world);
			list.add(missile);	
			missile = new Missile(World.spaceship.x2 + diffX, World.spaceship.y - (image.getHeight() + spaceY) * i, World.spaceship.MissileSpeed * 3, 280, image);
			missile.addListener(world);
			list.add(missile);	
			missile = new Missile(World.spaceship.x - Assets.SuperPowerHelper.getWidth() + diffX, World.spaceship.y - (image.getHeight() + spaceY) * i, World.spaceship.MissileSpeed * 3, 270, image);
			missile.addListener(world);
			list.add(missile);	
			missile = new Missile(World.spaceship.x - Assets.SuperPowerHelper.getWidth() + diffX, World.spaceship.y - (image.getHeight() + spaceY) * i, World.spaceship.MissileSpeed * 3, 260, image);
			missile.addListener(world);
			list.add(missile);				
		}
		fireCounter += world.LastDeltaTime;
		// Past the limit the ship's rate falls back to 3 per second, but this call still returns
		// its five missiles.
		if (fireCounter > MAX_FIRE_TIME)
			World.spaceship.setBonusMissiles(false, null);
		return list;
	}
}
