/*
 * Builds a new Coin only when no recycled one is waiting.
 */
package com.seldara.burningspace.app.util;

import com.seldara.burningspace.app.Model.Coin;

public class CoinPool extends ObjectPool<Coin> {

	@Override
	protected Coin create() {
		return new Coin();
	}
}
