/*
 * Collectable coin animated from an 8-frame strip and carrying a bonusQuantity value; Init lets a
 * pooled coin be reset with a new position and value.
 */
package com.seldara.burningspace.app.Model;

import com.seldara.burningspace.app.Assets;

public class Coin extends Bonus {
    public int bonusQuantity = 1;

    public Coin() {
    }

    public Coin(int x, int y, int speed, int bonusQuantity) {
        super(x, y, speed, Assets.BonusCoin, 8);
        this.bonusQuantity = bonusQuantity;
    }

    public void Init(int x, int y, int speed, int bonusQuantity) {
        super.Init(x, y, speed, Assets.BonusCoin, 8);
        this.bonusQuantity = bonusQuantity;
    }
}
