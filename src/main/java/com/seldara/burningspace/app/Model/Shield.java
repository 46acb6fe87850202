/*
 * Shield pickup that absorbs a number of explosion reports before it is used up.
 */
package com.seldara.burningspace.app.Model;

import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Settings;

public class Shield extends Bonus {
    public final int MAX_PROTECTED_TIMES = 5;
    private int explodingProtectedTime;

    public Shield(int x, int y, int speed) {
        super(x, y, speed, Assets.Shield, 2);
        // 5 times the bonus factor, truncated: a factor of 1.5 gives 7.
        explodingProtectedTime = (int)(MAX_PROTECTED_TIMES * Settings.ProtectionPercentsBonus);
    }

    public int getProtectedLives() {
        return explodingProtectedTime;
    }

    /**
     * Every call uses one protection whatever bValue is. Only the call that brings the count to
     * exactly zero marks the shield exploded and, if bValue is true, notifies listeners.
     */
    public void setExploded(boolean bValue) {
        if(-- explodingProtectedTime == 0){
            isExploded = true;
            if (bValue) {
                for (ObjectEventsListener listener : listeners)
                    listener.onExploded(this);
            }
        }
    }
}
