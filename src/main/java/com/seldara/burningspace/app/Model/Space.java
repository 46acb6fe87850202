/*
 * Scrolling background: y wraps to 0 after passing the world height, and this class's own y2
 * field, which hides the inherited one, stays one world height above y.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;

public class Space extends BaseObject {
    public int y2 = -World.WORLD_HEIGHT;

    public Space(int x, int y, int speed, float angle, Pixmap image) {
        super(x,y,speed,angle, image);
    }

    public void Move(float deltaTime) {
        super.Move(deltaTime);
        if (y > World.WORLD_HEIGHT)
            y = 0;
        y2 = y - World.WORLD_HEIGHT;
    }
}
