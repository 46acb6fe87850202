/*
 * Base weapon bonus. CreateFire builds one missile centred on the spaceship, heading up at 2.5
 * times its missile speed, and plays the fire sound when sound is on.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Settings;

import java.util.ArrayList;
import java.util.List;

public class FireBonus extends Bonus implements IFireBonus {
    protected final static int MAX_FIRE_TIME = 15;
    protected float fireCounter = 0;

    public FireBonus(int x, int y, int speed, Pixmap images, int imagesSize)
    {
        super(x, y, speed, images, imagesSize);
    }

    public float getExtraFireSpeed(){return 1;}

    public void Move(float deltaTime)
    {
        super.Move(deltaTime);
        // fireCounter counts up here while the pickup falls and again on each CreateFire call.
        // Past MAX_FIRE_TIME, the bonus calls setBonusMissiles(false, null) on the spaceship.
        fireCounter += deltaTime;
    }

    public List<Missile> CreateFire(World world)
    {
        List<Missile> list = new ArrayList<Missile>();
        Missile missile;

        Pixmap image = Assets.Missiles.get(0);
        // With MissileSpeed 600, the missile moves at 1500 pixels per second after the int cast.
        missile = new Missile(
                World.spaceship.x + (World.spaceship.width - image.getWidth()) / 2, World.spaceship.y,
                (int) (World.spaceship.MissileSpeed * 2.5), 270, image);
        missile.addListener(world);
        list.add(missile);
        if(Settings.soundEnabled)
            Assets.Fire.play(0.6f);

        fireCounter += world.LastDeltaTime;
        if(fireCounter > MAX_FIRE_TIME)
            World.spaceship.setBonusMissiles(false, null);

        return list;
    }
}
