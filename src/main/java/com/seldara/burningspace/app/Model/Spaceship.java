/*
 * Models the player's ship, which starts centred horizontally just above the bottom margin and is
 * clamped inside the playable area after every move. Its fire interval is the inverse of its
 * missile rate, which a settings multiplier scales and a fire bonus can raise. The shield and fire
 * bonus setters register the ship as a listener on the bonus, so the bonus's explosion reaches
 * onExploded, which drops the shield. While a shield is held, setExploded sends hits to the shield
 * instead of the ship.
 */
package com.seldara.burningspace.app.Model;

import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Settings;

public class Spaceship extends BaseObject implements ObjectEventsListener {

	private static final int MISSILES_PER_SECOND = 3;
	private float diffX = 0;
	private int missilePerSecond = MISSILES_PER_SECOND;
	private boolean bonusShield;
	private boolean bonusFire;
	private Bonus Shield;
	private Bonus FireBonus;

	public Spaceship(int x, int y, int speed, float direction) {
		super(x, y, speed, direction, Assets.Spaceship);
		// The x and y arguments are replaced here: with the 800-wide world the ship sits at (800 -
		// width) / 2, its bottom 145 units above the world's bottom edge.
		this.x = (World.WORLD_WIDTH - this.width) / 2;
		this.y = World.WORLD_HEIGHT - this.height - World.MARGIN_BOTTOM;
		updatePoint2();
		this.speed = 0;
		CalcDxDy();
		// Float division, since getMissilePerSecond returns a float: 3 missiles per second with a
		// multiplier of 1 gives an interval of about 0.333 seconds.
		this.FireTime = 1 / getMissilePerSecond();
		this.LastFireTime = this.FireTime;
	}
	
	protected int getExplodingTime(){
		return 50;
	}
	
	public float getMissilePerSecond() {
		return missilePerSecond * Settings.FireSpeedPercentsBonus;
	}

	public void Move(float deltaTime) {
		super.Move(deltaTime);
		this.x = Math.max(0, Math.min(this.x, World.WORLD_WIDTH - width));
		this.y = Math.max(0, Math.min(this.y, World.WORLD_HEIGHT - height - World.MARGIN_BOTTOM));
		updatePoint2();
		IsCanFire(deltaTime);
	}

	public boolean isBonusShield() {
		return bonusShield;
	}

	public Bonus getShield() {
		return Shield;
	}

	public void setBonusShield(boolean bonusShield, Bonus shield) {
		this.bonusShield = bonusShield;
		if (bonusShield) {
			Shield = shield;
			Shield.addListener(this);
		}
	}

	public Bonus getFireBonus() {
		return FireBonus;
	}

	public void setBonusMissiles(boolean isBonusFire, Bonus bonusFire) {
		this.bonusFire = isBonusFire;
		FireBonus = bonusFire;
		if (isBonusFire) {
			FireBonus.addListener(this);
			// The cast truncates the product: a bonus reporting 3f gives 9 missiles per second.
			missilePerSecond = (int) (MISSILES_PER_SECOND * ((IFireBonus) bonusFire).getExtraFireSpeed());
		} else {
			missilePerSecond = MISSILES_PER_SECOND;
		}
		// The interval is recomputed here because changing the rate alone does not change
		// FireTime.
		this.FireTime = 1 / getMissilePerSecond();
	}

	public void setExploded(boolean isExploded) {
		if (!isBonusShield()) {
			super.setExploded(isExploded);
		} else {
			// A hit explodes the shield rather than the ship.
			Shield.setExploded(isExploded);
		}
	}

	public void onFire(BaseObject item) {

	}

	public void onExploding(BaseObject item) {
		
	}

	public void onExploded(BaseObject item) {
		// Any listened-to bonus that explodes clears the shield state.
		setBonusShield(false, null);
		this.Shield = null;

	}

	public boolean isBonusFire() {
		return bonusFire;
	}
}
