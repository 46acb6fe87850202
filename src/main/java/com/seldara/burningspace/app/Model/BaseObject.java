/*
 * Holds the position, motion and firing state shared by moving game objects such as missiles,
 * enemies, bonuses and the scrolling background. Init sets the box, speed and angle. CalcDxDy then
 * turns the angle and speed into whole-pixel per-second steps dx and dy, which Move applies each
 * frame scaled by deltaTime. Firing and explosions are reported to registered ObjectEventsListener
 * instances rather than handled here. Init clears listeners and every flag, so a reused object
 * must be given its listeners again after each Init.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;

import java.util.ArrayList;
import java.util.List;

public class BaseObject {
    public Pixmap image;
    public int x, y;
    public int x2, y2;
    public int width;
    public int height;
    public float angle;
    public int speed;
    public boolean isExploded = false;
    protected int isExploding = 0;
    public int MissileSpeed = 600;
    private boolean FireDisabled = false;

    protected float FireTime = 1 / getMissilePerSecond();
    protected float LastFireTime;
    private float missilePerSecond = 1;
    private int baseSpeed;
    protected boolean OutOfWorld;
    public float moveX;
    public float moveY;

    public BaseObject() {
    }

    public BaseObject(int x, int y, int speed, float angle, Pixmap image) {
        Init(x, y, speed, angle, image);
    }

    /**
     * Resets all per-life state so a recycled instance behaves like a new one. Width and height
     * come from the full image, and subclasses with sprite strips narrow them afterwards.
     */
    public void Init(int x, int y, int speed, float angle, Pixmap image) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        baseSpeed = speed;
        this.angle = angle;
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
        LastFireTime = 0;
        setMissilePerSecond(0.5f);
        FireDisabled = false;
        isExploded = false;
        isExploding = 0;
        MissileSpeed = 600;
        OutOfWorld = false;
        listeners.clear();
        // x2/y2 and dx/dy are derived last, after position, size, speed and angle are set.
        updatePoint2();
        CalcDxDy();
    }

    protected void updatePoint2() {
        x2 = x + width;
        y2 = y + height;
    }

    /**
     * Counts down the explosion frames. setExploded(true) loads 5 here, and the pre-decrement
     * gives true on the next four calls (4, 3, 2, 1) and false from the fifth call on.
     */
    public boolean IsExploding() {
        if (--isExploding > 0) {
            return true;
        }

        return false;
    }

    public void setExploded(boolean bValue) {
        isExploded = bValue;
        if (bValue) {
            isExploding = getExplodingTime();

            for (ObjectEventsListener listener : listeners) {
                listener.onExploded(this);
            }
        }
    }

    public float getMissilePerSecond() {
        return missilePerSecond;
    }

    public void setMissilePerSecond(float missilePerSecond) {
        this.missilePerSecond = missilePerSecond;
        FireTime = 1 / missilePerSecond;
    }

    /**
     * percents is a fraction: 0.2 turns 0.5 shots per second into 0.6 and divides the 2 s interval
     * by 1.2, to about 1.67 s.
     */
    public void upgradeMissilePerSecond(float percents) {
        missilePerSecond *= 1 + percents;
        FireTime /= 1 + percents;
    }

    protected List<ObjectEventsListener> listeners = new ArrayList<ObjectEventsListener>();

    public void addListener(ObjectEventsListener listener) {
        listeners.add(listener);
    }

    /**
     * True while the object lies wholly left of or above the screen, as freshly spawned objects
     * do.
     */
    public boolean isNotEnterYet() {
        return (x < -width || y < -height);
    }

    public boolean isOutOfWorld() {
        return OutOfWorld;
    }

    /**
     * Angles are in degrees with y growing downwards, so 90 moves down and 270 moves up. Speed 130
     * at 90 gives dx 0 and dy 130 pixels per second, truncated to int.
     */
    protected void CalcDxDy() {
        float DX, DY;

        // cos is exactly zero at 90 and 270; this avoids a tiny float residue.
        if (Math.abs(angle % 180) == 90)
            DX = 0;
        else
            DX = (float) Math.cos(angle / 180 * Math.PI);

        // This covers 0, 180 and their negatives, where sine should be exactly zero.
        if (angle % 180 == 0)
            DY = 0;
        else
            DY = (float) Math.sin(angle / 180 * Math.PI);


        dx = (int) (speed * DX);
        dy = (int) (speed * DY);
    }

    protected int dx;
    protected int dy;


    /**
     * The int fields take the float step through compound assignment, which truncates: y 100 with
     * dy 130 and deltaTime 0.016 becomes 102, not 102.08. OutOfWorld checks only the bottom edge.
     */
    public void Move(float deltaTime) {
        x += dx * deltaTime;
        y += dy * deltaTime;
        updatePoint2();
        OutOfWorld = (y > World.WORLD_HEIGHT);
    }

    public void SetSpeed(int speed) {
        this.speed = speed;
        baseSpeed = speed;
        CalcDxDy();
    }

    protected int getExplodingTime() {
        return 5;
    }

    /**
     * Edges are inclusive, so boxes that merely touch count as overlapping.
     */
    public boolean IsOverlap(BaseObject item) {
        return ((x <= item.x2) && (x2 >= item.x)) && ((y <= item.y2) && (y2 >= item.y));
    }

    /**
     * Accumulates time and fires at most once per call. The modulo keeps the leftover, so with a 2
     * s interval an accumulated 2.5 s leaves 0.5 s toward the next shot.
     */
    protected void IsCanFire(float deltaTime) {
        if (!FireDisabled) {
            LastFireTime += deltaTime;
            if (LastFireTime > FireTime) {
                LastFireTime %= FireTime;
                Fire();
            }
        }
    }

    public void Fire() {
        for (ObjectEventsListener listener : listeners) {
            listener.onFire(this);
        }
    }

    /**
     * Steers from a two-axis input. For example, (0,-1) gives atan2 of -90, which is normalised to
     * 270 (up), and speed becomes 1.1 times baseSpeed, so baseSpeed 200 becomes 220. (0,0) stops
     * the object but keeps its angle.
     */
    public void setDirection(float x, float y) {
        moveX = x;
        moveY = y;
        if (x == 0 && y == 0) {
            speed = 0;
        } else {
            angle = (float) Math.toDegrees(Math.atan2(y, x));
            if (angle < 0)
                angle = 360 + angle;
            speed = (int) (Math.max(Math.abs(x), Math.abs(y)) * baseSpeed * 1.1f);
        }
        CalcDxDy();
    }

    public void setFireDisabled(boolean fireDisabled) {
        FireDisabled = fireDisabled;
    }
}
