/*
 * Weapon bonus that fires three missiles stacked in one column straight up, and is shown with the
 * MultipleMissiles pickup image.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;

import java.util.ArrayList;
import java.util.List;

public class PowerFire extends FireBonus {
    public PowerFire(int x, int y, int speed)
    {
        super(x, y, speed, Assets.MultipleMissiles, 2);
    }
    public float getExtraFireSpeed(){return 1.35f;}
    public List<Missile> CreateFire(World world)
    {
        List<Missile> list = new ArrayList<Missile>();
        Missile missile;

        Pixmap image = Assets.Missiles.get(0);
        int missileX = World.spaceship.x + (World.spaceship.width - image.getWidth())/2;
        int spaceY = 20;
        // Each missile starts the image height plus 20 pixels above the previous one, so a
        // 40-pixel image places them at ship y, y-60 and y-120. All leave at 2.5 times
        // MissileSpeed.
        for(int i =0;i<3;i++) {
            missile = new Missile(
                    missileX, World.spaceship.y - (image.getHeight()+spaceY)*i,
                    (int) (World.spaceship.MissileSpeed * 2.5), 270, image);
            missile.addListener(world);
            list.add(missile);
        }

        fireCounter += world.LastDeltaTime;
        if(fireCounter > MAX_FIRE_TIME)
            World.spaceship.setBonusMissiles(false, null);

        return list;
    }
}
