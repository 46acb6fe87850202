/*
 * Static facade over four object pools. The get methods check out an instance, reinitialize it
 * through Init and, except for coins, register the world as its listener. The return methods put
 * instances back for reuse.
 */
package com.seldara.burningspace.app.util;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Model.Bonus;
import com.seldara.burningspace.app.Model.Boss;
import com.seldara.burningspace.app.Model.Coin;
import com.seldara.burningspace.app.Model.Enemy;
import com.seldara.burningspace.app.Model.Missile;
import com.seldara.burningspace.app.Model.Spaceship;
import com.seldara.burningspace.app.Model.World;

import java.util.Random;

public class PoolObjectManager {

	private static MissilePool missilePool;
	private static EnemyPool enemiesPool;
	private static BossPool bossPool;
	private static CoinPool coinPool;
	private static Random random;

	static {
		missilePool = new MissilePool();
		random = new Random();
		enemiesPool = new EnemyPool();
		bossPool = new BossPool();
		coinPool = new CoinPool();
	}

	public static Missile getMissile(World world, Spaceship spaceship) {
		Missile m = missilePool.checkOut();
		Pixmap missilePix = Assets.Missiles.get(world.MissileLevel);
		// Centers the missile on the ship, e.g. ship x 100 and width 80 with a missile 20 wide
		// gives x 130. The speed is 2.5 times the ship's MissileSpeed, truncated, and 270 is the
		// heading.
		m.Init(spaceship.x + (spaceship.width - missilePix.getWidth()) / 2, spaceship.y,
				(int) (spaceship.MissileSpeed * 2.5), 270.0F, missilePix);
		m.addListener(world);
		return m;
	}

	public static void returnMissile(Missile missile) {
		missilePool.checkIn(missile);
	}

	public static Enemy getEnemy(World world) {
		// nextInt(100) % (size - 2) never reaches the last two entries, e.g. size 6 gives indices
		// 0 to 3. The list needs more than two entries, or the modulo divides by zero.
		Pixmap pixmap = Assets.Enemies.get(random.nextInt(100) % (Assets.Enemies.size() - 2));
		// x falls in [0, WORLD_WIDTH - width) and y = -height starts the sprite just above the top
		// edge. The angle lies in 15 to 164.
		return getEnemy(world, random.nextInt(World.WORLD_WIDTH - pixmap.getWidth()), -pixmap.getHeight(),
				150, random.nextInt(150) + 15, pixmap);
	}

	public static Enemy getEnemy(World world, int x, int y, int speed, float angle, Pixmap pixmap) {
		Enemy e = enemiesPool.checkOut();
		e.Init(x, y, speed, angle, pixmap);
		e.addListener(world);
		return e;
	}

	public static void returnEnemy(Enemy enemy) {
		// Bosses go back to bossPool, so each pool only refills with its own type.
		if (enemy instanceof Boss) {
			bossPool.checkIn((Boss) enemy);
		} else {
			enemiesPool.checkIn(enemy);
		}
	}

	public static Boss getBoss(World world) {
		// Uses size - 1, so only the last entry is excluded, and the list needs at least two
		// entries.
		Pixmap pixmap = Assets.Enemies.get(random.nextInt(100)%(Assets.Enemies.size() - 1));
		return getBoss(world, random.nextInt(World.WORLD_WIDTH - pixmap.getWidth()), -pixmap.getHeight(),
				150, random.nextInt(150) + 15, pixmap);
	}

	public static Boss getBoss(World world, int x, int y, int speed, float angle, Pixmap pixmap) {
		Boss e = bossPool.checkOut();
		e.Init(x, y, speed, angle, pixmap);
		e.addListener(world);
		return e;
	}

	public static Coin getCoin(World world, int x, int y, int quantity) {
		Coin c = coinPool.checkOut();
		c.Init(x, y, Bonus.BONUS_SPEED, quantity);
		return c;
	}

	public static void returnCoin(Coin coin) {
		coinPool.checkIn(coin);
	}

}
