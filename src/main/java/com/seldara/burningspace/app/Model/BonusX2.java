/*
 * Pickup shown with the two-frame BonusX2 strip, with no behaviour of its own.
 */
package com.seldara.burningspace.app.Model;

import com.seldara.burningspace.app.Assets;

public class BonusX2 extends Bonus {
    public BonusX2(int x, int y, int speed) {
        super(x, y, speed, Assets.BonusX2, 2);
    }
}
