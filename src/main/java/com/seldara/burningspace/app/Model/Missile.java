/*
 * Projectile that moves along its angle; it counts as gone once it is wholly above the top edge or
 * below the bottom.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;

public class Missile extends BaseObject {
    public Missile() {
    }

    public Missile(int x, int y, int speed, float angle, Pixmap image) {
        super(x, y, speed, angle, image);
    }

    public boolean isOutOfWorld() {
        return (y2 < 0 || y > 1135);
    }
}
