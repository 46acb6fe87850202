/*
 * Decides which enemies each spawn produces. CreateEnemies keeps a call counter and usually
 * returns one pooled ordinary enemy; on every third call it has an even chance of returning a
 * special group instead. Bosses come from CreateBossEnemies. All enemies start just above the top
 * edge at a random x.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.util.PoolObjectManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class EnemyCreator {
    final static int SPECIAL_ENEMY_FREQ = 3;
    final static int SPECIAL_ENEMY_PERC = 50;
    static Random random = new Random();
    static int enemyCounter = 0;

    private static BaseObject CreateSimpleEnemy(World world) {
        return PoolObjectManager.getEnemy(world);
    }

    private static Collection<BaseObject> CreateSpecialEnemy(World world) {
        List<BaseObject> enemies = new ArrayList<BaseObject>();
        // nextInt(100) % 2 is 0 or 1 with equal chance.
        int type = random.nextInt(100) % 2;
        // The angle starts between 40 and 129 degrees, pointing downwards.
        int angle = random.nextInt(90) + 40;
        switch (type) {
            case 0:
                Pixmap image = Assets.Enemies.get(Assets.Enemies.size() - 1);
                int direction;
                // Pushes the angle away from vertical: 40..89 becomes 5..54, heading right, and
                // 90..129 becomes 125..164, heading left. direction records which side.
                if (angle < 90) {
                    angle -= 35;
                    direction = 1;
                } else {
                    angle += 35;
                    direction = -1;
                }
                int speed = 300;

                int x = random.nextInt(World.WORLD_WIDTH - image.getWidth()), y = -image.getHeight();
                for (int i = 0; i < 6; i++) {
                    // Six enemies in a slanted line. Each is one image width further back against
                    // the travel direction and half an image height higher, so they enter one
                    // after another; none of them fire.
                    Enemy enemy = PoolObjectManager.getEnemy(world, x + -direction * i * image.getWidth(), y - (int) (image.getHeight() * i * 0.5), speed, angle, image);
                    enemy.setFireDisabled(true);
                    enemies.add(enemy);
                }
                break;
            case 1:
                image = Assets.Enemies.get(Assets.Enemies.size() - 2);
                if (angle < 90)
                    angle -= 15;
                else
                    angle += 15;
                x = random.nextInt(World.WORLD_WIDTH - image.getWidth());
                y = -image.getHeight();
                // A single faster enemy at speed 450, with a 15-degree wider angle (25..74 or
                // 105..144), that fires 2 shots per second.
                Enemy enemy = PoolObjectManager.getEnemy(world, x, y, 450, angle, image);
                enemy.setMissilePerSecond(2f);
                enemies.add(enemy);
                break;
        }

        return enemies;
    }

    public static Collection<BaseObject> CreateBossEnemies(World world) {
        List<BaseObject> enemies = new ArrayList<BaseObject>();
        // The truncated index runs from 0 to size-1, so any Boss image can be picked.
        Pixmap image = Assets.Boss.get((int)(random.nextFloat()* Assets.Boss.size()));
        int angle = random.nextInt(90) + 40;
        if (angle < 90) {
            angle -= 35;
        } else {
            angle += 35;
        }
        // The boss uses the same angle rule as the six-enemy group but moves slowly, at 100.
        enemies.add(PoolObjectManager.getBoss(world, random.nextInt(World.WORLD_WIDTH - image.getWidth()), -image.getHeight(), 100, angle, image));
        return enemies;
    }

    public static Collection<BaseObject> CreateEnemies(World world) {
        ++enemyCounter;
        List<BaseObject> enemies = new ArrayList<BaseObject>();
        // nextInt(100) is 0..99, so a value below 50 gives a 50% chance. The counter resets only
        // when a special group is made, so a missed chance waits for the next multiple of 3.
        if (enemyCounter % SPECIAL_ENEMY_FREQ == 0 && SPECIAL_ENEMY_PERC > random.nextInt(100)) {
            enemyCounter = 0;
            enemies.addAll(CreateSpecialEnemy(world));
        } else
            enemies.add(CreateSimpleEnemy(world));

        return enemies;
    }
}
