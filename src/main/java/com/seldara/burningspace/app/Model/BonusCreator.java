/*
 * Builds a random pickup at a random x just above the top edge, falling at BONUS_SPEED.
 * CreateBonus picks the category, CreateMultipleMissiles picks the weapon type, and coins come
 * from the shared object pool.
 */
package com.seldara.burningspace.app.Model;

import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.util.PoolObjectManager;

import java.util.Random;

public class BonusCreator {
    private static final int BONUS_WIDTH = 60;

    private static final int BONUS_HEIGHT = 60;

    static Random random = new Random();

    /**
     * The shield is placed using its own image height, so it starts fully hidden above the screen.
     */
    private static BaseObject CreateShield(World world) {
        return new Shield(
                random.nextInt(World.WORLD_WIDTH - Assets.Shield.getHeight()), -Assets.Shield.getHeight(),
                Bonus.BONUS_SPEED);
    }

    private static BaseObject CreateMultipleMissiles(World world) {
        float rnd = random.nextFloat();
        // Weapon split: below 0.20 gives MultipleMissiles (20%), up to 0.55 gives FireBall (35%),
        // up to 0.8 gives PowerFire (25%), and the rest gives SuperPowerFire (20%).
        return ((rnd < 0.20) ? new MultipleMissiles(random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH, Bonus.BONUS_SPEED) :
                ((rnd < 0.55) ? new FireBall(random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH, Bonus.BONUS_SPEED) :
                        ((rnd < 0.8) ? new PowerFire(random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH, Bonus.BONUS_SPEED) :
                                new SuperPowerFire(random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH, Bonus.BONUS_SPEED))));
    }

    private static BaseObject CreateBonusX2(World world) {
        return new BonusX2(random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH, Bonus.BONUS_SPEED);
    }
    private static BaseObject CreateExtraLiveBonus(World world) {
        return new ExtraLiveBonus(random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH, Bonus.BONUS_SPEED);
    }

    public static BaseObject CreateCoinBonus(World world) {
        // x ranges from 0 to WORLD_WIDTH - 61, which keeps a 60-pixel bonus inside the screen
        // width.
        return CreateCoinBonus(world, random.nextInt(World.WORLD_WIDTH - BONUS_WIDTH), -BONUS_WIDTH);
    }

    public static BaseObject CreateCoinBonus(World world, int x, int y) {
        return PoolObjectManager.getCoin(world, x, y, 1);
    }

    /**
     * Passes bonusQuantity to the pooled coin, unlike the single-value coins above.
     */
    public static BaseObject CreateBossCoinBonus(World world, int x, int y,int bonusQuantity) {
        return PoolObjectManager.getCoin(world, x, y, bonusQuantity);
    }

    /**
     * Shield 35%, weapon 45%, double bonus 10%. The last 10% gives an extra life only while the
     * player has fewer than 3 lives, and otherwise another double bonus.
     */
    public static BaseObject CreateBonus(World world) {
        float rnd = random.nextFloat();
        return ((rnd < 0.35f) ? CreateShield(world) :
            ((rnd < 0.8f) ? CreateMultipleMissiles(world) :
                ((rnd < 0.9f)? CreateBonusX2(world) :
                    ((world.lives < 3)? CreateExtraLiveBonus(world) : CreateBonusX2(world)))));
    }
}
