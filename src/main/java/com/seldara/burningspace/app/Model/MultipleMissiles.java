/*
 * Weapon bonus that fires a three-way spread from the ship's centre.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;

import java.util.ArrayList;
import java.util.List;

public class MultipleMissiles extends FireBonus {
    public MultipleMissiles(int x, int y, int speed)
    {
        super(x, y, speed, Assets.MultipleMissiles, 2);
    }
    public List<Missile> CreateFire(World world)
    {
        List<Missile> list = new ArrayList<Missile>();
        Missile missile;

        Pixmap image = Assets.Missiles.get(1);
        // Angles 255, 270 and 285 give one missile straight up and two 15 degrees to either side,
        // all at 2.5 times MissileSpeed (1500 when it is 600).
        for(int i =0;i<3;i++) {
            missile = new Missile(
                    World.spaceship.x + (World.spaceship.width - image.getWidth()) / 2, World.spaceship.y,
                    (int) (World.spaceship.MissileSpeed * 2.5), 255 + i * 15, image);
            missile.addListener(world);
            list.add(missile);
        }

        // Uses FireBonus's limit of 15 before calling setBonusMissiles(false, null) on the
        // spaceship.
        fireCounter += world.LastDeltaTime;
        if(fireCounter > MAX_FIRE_TIME)
            World.spaceship.setBonusMissiles(false, null);

        return list;
    }
}
