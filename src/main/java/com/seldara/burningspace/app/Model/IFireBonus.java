/*
 * Contract for weapon bonuses: an extra fire speed factor and missile creation.
 */
package com.seldara.burningspace.app.Model;

import java.util.List;

interface IFireBonus {
    float getExtraFireSpeed();
    List<Missile> CreateFire(World world);
}
