/*
 * Supplies fresh Boss instances whenever the pool has none to reuse.
 */
package com.seldara.burningspace.app.util;

import com.seldara.burningspace.app.Model.Boss;

public class BossPool extends ObjectPool<Boss> {

	@Override
	protected Boss create() {

		return new Boss();
	}

}
