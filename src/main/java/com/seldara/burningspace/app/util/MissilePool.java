/*
 * Supplies fresh Missile instances whenever the pool has none to reuse.
 */
package com.seldara.burningspace.app.util;

import com.seldara.burningspace.app.Model.Missile;

public class MissilePool extends ObjectPool<Missile> {

	@Override
	protected Missile create() {

		return new Missile();
	}

}
