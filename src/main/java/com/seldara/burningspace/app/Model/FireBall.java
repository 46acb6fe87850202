/*
 * Weapon bonus that fires two missiles side by side at twice the ship's missile speed, with a time
 * limit of 30 instead of 15.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;

import java.util.ArrayList;
import java.util.List;

public class FireBall extends FireBonus {
    protected final static int MAX_FIRE_TIME = 30;

    public FireBall(int x, int y, int speed) {
        super(x, y, speed, Assets.FireBallBonus, 2);
    }

    public float getExtraFireSpeed() {
        return 2;
    }

    public List<Missile> CreateFire(World world) {
        List<Missile> list = new ArrayList<Missile>();
        Missile missile;

        Pixmap image = Assets.Missiles.get(2);
        // Centres the pair: with a ship 100 wide and missiles 20 wide, x starts 30 in, so the two
        // missiles cover ship x+30 to x+70.
        int x = World.spaceship.x + (World.spaceship.width - image.getWidth() * 2) / 2;
        missile = new Missile(
                x, World.spaceship.y,
                World.spaceship.MissileSpeed * 2, 270, image);
        missile.addListener(world);
        list.add(missile);
        missile = new Missile(
                x + image.getWidth(), World.spaceship.y,
                World.spaceship.MissileSpeed * 2, 270, image);
        missile.addListener(world);
        list.add(missile);

        // Once fireCounter passes MAX_FIRE_TIME, here FireBall's own 30, the bonus calls
        // setBonusMissiles(false, null) on the spaceship.
        fireCounter += world.LastDeltaTime;
        if (fireCounter > MAX_FIRE_TIME)
            World.spaceship.setBonusMissiles(false, null);

        return list;
    }
}
