/*
 * Enemy ship that moves, bounces off the side walls and fires on its own timer each frame, and
 * stops once exploded.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;

public class Enemy extends  BaseObject{

    public Enemy()
    {

    }
    public Enemy(int x, int y, int speed, float angle, Pixmap image) {
        super(x, y, speed, angle, image);
    }

    public float getMissilePerSecond()
    {
        return 0.33f;
    }

    public void Fire()
    {
        for (ObjectEventsListener listener : listeners)
            listener.onFire(this);
    }

    public void SetAngle(float angle) {
        this.angle = angle;
        CalcDxDy();
    }

    public void Move(float deltaTime)
    {
        if(!isExploded) {
            x += dx * deltaTime;
            if ((x < 0 && dx < 0) || (x2 > World.WORLD_WIDTH && dx > 0)) {
                // Mirrors the angle across the vertical: 60 becomes 120 and -60 becomes -120. The
                // dx sign check stops repeated flips while the enemy is still past the wall.
                SetAngle(angle > 0 ? 180 - angle : -180 - angle);
            }
            y += dy * deltaTime;
            updatePoint2();
            IsCanFire(deltaTime);
            OutOfWorld = (y > 1135);
        }
    }
}
