/*
 * Enemy that survives several hits: each explosion report costs one of 20 lives, and only the last
 * one starts its longer explosion and notifies listeners.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;

public class Boss extends Enemy {
    private static final int BOSS_LIVES = 20;

    private int lives = BOSS_LIVES;

    public Boss() {
    }

    public Boss(int x, int y, int speed, float angle, Pixmap image) {
        super(x, y, speed, angle, image);
    }

    public void Init(int x, int y, int speed, float angle, Pixmap image) {
        super.Init(x, y, speed, angle, image);
        lives = BOSS_LIVES;
    }

    protected int getExplodingTime() {
        return 20;
    }

    public int getBonusCoins()
    {
        return 5;
    }

    /**
     * The twentieth setExploded(true) sets the flag and loads 20 explosion frames.
     * setExploded(false) clears the flag without restoring lives, which only Init does.
     */
    public void setExploded(boolean bValue) {
        if(bValue){
            if(--lives <= 0) {
                isExploded = true;
                isExploding = getExplodingTime();
                for (ObjectEventsListener listener : listeners)
                    listener.onExploded(this);
            }
        }
        else isExploded = bValue;
    }
}
