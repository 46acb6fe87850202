/*
 * Supplies fresh Enemy instances whenever the pool has none to reuse.
 */
package com.seldara.burningspace.app.util;

import com.seldara.burningspace.app.Model.Enemy;

public class EnemyPool extends ObjectPool<Enemy> {

	@Override
	protected Enemy create() {

		return new Enemy();
	}

}
