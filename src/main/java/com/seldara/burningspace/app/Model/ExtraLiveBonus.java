/*
 * Pickup drawn from the two-frame ExtraLiveBonus strip, with no behaviour beyond Bonus.
 */
package com.seldara.burningspace.app.Model;

import com.seldara.burningspace.app.Assets;

public class ExtraLiveBonus extends Bonus {
    public ExtraLiveBonus(int x, int y, int speed) {
        super(x, y, speed, Assets.ExtraLiveBonus, 2);
    }
}
