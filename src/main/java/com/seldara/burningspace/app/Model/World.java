/*
 * Holds the game state and runs each frame. It moves the background, bonuses, enemy missiles,
 * enemies and ship missiles, and it drops items that have left the world or finished exploding. It
 * then moves the ship and resolves collisions. As listener of the ship and enemies, it spawns
 * missiles on fire events and handles lives, game over and coin drops on explosions. The score
 * drives levels, and each level adds bosses and a bonus, raises the enemy cap and speeds up
 * firing. The ship is static, so SuperPowerFire reaches it through World.spaceship, and each
 * AddSpaceship call replaces it.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Settings;
import com.seldara.burningspace.app.util.PoolObjectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World implements ObjectEventsListener {

	public static final int WORLD_HEIGHT = 1280;
	public static final int WORLD_WIDTH = 800;
	public static final int MARGIN_BOTTOM = 145;
	public static final int OBJECT_SPEED = 300;
	public static final float UPGRADE_LEVEL_PERCENTS = 0.2f;
	private static final int MAX_SPEED = 1000;
	private int destroyedEnemies;
	private static final int KILL_ENEMIES_COIN_BONUS = 15;
	private static final int LEVEL_UP_BONUS_PERCENTS = 2;
	private int killedEnemies = 0;
	/**
	 * The base enemy cap, raised by one each level and then scaled by getMaxEnemies.
	 */
	private int MAX_ENEMIES = 2;
	/**
	 * The score span per level, multiplied by 1.3 at each level-up and truncated to an int, so it
	 * goes 200, 260, 338.
	 */
	private int levelStep = 200;
	private static final float LEVEL_STEP_GROW_PERCENTS = 1.3f;
	private static final int FIRE_LEVEL_FACTOR = 5;

	public int startSpeed = OBJECT_SPEED;
	public int lives = 3;
	public int level = 1;
	public boolean gameOver = false;
	public int MissileLevel = 0;
	private int scores = 0;
	public boolean isNewHighScore = false;
	public int MultiplyScoreBonus = 1;
	public float LastDeltaTime = 0;
	/**
	 * totalCoins starts from the saved coins and adds every pickup, while coins counts only
	 * pickups made since this World was created.
	 */
	private int totalCoins = Settings.coins;
	private int coins = 0;
	public List<BaseObject> Enemies = new ArrayList<BaseObject>();
	public List<BaseObject> Missiles = new ArrayList<BaseObject>();
	public List<Missile> SpaceshipMissiles = new ArrayList<Missile>();
	public List<BaseObject> Bonuses = new ArrayList<BaseObject>();
	public static Spaceship spaceship;
	public Space space;
	Random random = new Random();
	private int GameLevel = 0;

	public int getHitScore() {
		// After two X2 bonuses a hit is worth 4 * 10 = 40 points.
		return MultiplyScoreBonus * World.HIT_SCORE;
	}

	private static final int HIT_SCORE = 10;

	public int getTotalCoins() {
		return totalCoins;
	}

	public int getCoins() {
		return coins;
	}
	public int getDestroyedEnemies(){
		return destroyedEnemies;
	}

	public int getScores() {
		return scores;
	}

	public void setScores(int scores) {
		this.scores = scores;
		// At level 1 with a step of 200, a score of 210 passes the threshold. The level becomes 2
		// and the step 260, so the next threshold is 520. Each call raises the level at most once.
		if (this.scores > this.level * this.levelStep) {
			Enemies.addAll(EnemyCreator.CreateBossEnemies(this));
			updateLevel();
			this.levelStep *= LEVEL_STEP_GROW_PERCENTS;
		}
	}

	private void updateLevel() {

		// nextInt(100) gives 0 to 99. At level 1 the values 3 to 99 give a regular bonus and 0 to
		// 2 give a coin bonus, and coin bonuses get likelier as the level rises.
		if (random.nextInt(100) > this.level * LEVEL_UP_BONUS_PERCENTS)
			Bonuses.add(BonusCreator.CreateBonus(this));
		else
			Bonuses.add(BonusCreator.CreateCoinBonus(this));

		this.level++;
		MAX_ENEMIES++;
		spaceship.upgradeMissilePerSecond(World.UPGRADE_LEVEL_PERCENTS);
		for (BaseObject enemy : Enemies)
			enemy.upgradeMissilePerSecond(World.UPGRADE_LEVEL_PERCENTS);
		for (BaseObject missile : Missiles)
			missile.upgradeMissilePerSecond(World.UPGRADE_LEVEL_PERCENTS);
		for (BaseObject missile : SpaceshipMissiles)
			missile.upgradeMissilePerSecond(World.UPGRADE_LEVEL_PERCENTS);
	}

	public Spaceship getSpaceship() {
		return spaceship;
	}

	public World() {
		this.space = new Space(0, 0, OBJECT_SPEED, 90, Assets.Space);
		AddSpaceship();
	}

	private void AddSpaceship() {
		spaceship = new Spaceship(0, 0, (int) (OBJECT_SPEED * 2.25), 0);
		// Registering the world makes the ship's fire and explosion events reach onFire and
		// onExploded.
		spaceship.addListener(this);
	}

	
	private void AddEnemy() {
		// update calls this when nextInt(100) > 80, so on 19 of 100 frames on average, and enemies
		// are added only below the cap.
		if (this.Enemies.size() < getMaxEnemies()) {
			this.Enemies.addAll(EnemyCreator.CreateEnemies(this));
		}
	}

	public void IncreaseSpeed(float percents) {
		// Turns a fraction into a factor, so 0.1 becomes 1.1. startSpeed is an int, so the
		// compound multiply truncates.
		percents += 1;
		if (this.startSpeed <= MAX_SPEED) {
			IncreaseMissileLevel();
			this.startSpeed *= percents;
			this.space.SetSpeed(this.space.speed *= percents);
			for (int i = 0; i < this.Enemies.size(); i++) {
				BaseObject item = this.Enemies.get(i);
				item.SetSpeed(item.speed *= percents);
			}
			for (int i = 0; i < this.Missiles.size(); i++) {
				BaseObject item = this.Missiles.get(i);
				item.SetSpeed(item.speed *= percents);
			}
		}
	}

	public void IncreaseMissileLevel() {
		// Capped at the last missile image index.
		this.MissileLevel = Math.min(this.MissileLevel + 1, Assets.Missiles.size() - 1);
	}

	public void update(float deltaTime) {
		LastDeltaTime = deltaTime;
		if (!this.gameOver) {
			if (random.nextInt(100) > 80)
				AddEnemy();
			this.space.Move(deltaTime);
			// The index advances only when the item is kept, because remove shifts the next item
			// into slot i.
			for (int i = 0; i < Bonuses.size();) {
				if (!MoveItem(Bonuses.get(i), deltaTime))
					Bonuses.remove(i);
				else
					i++;
			}
			for (int i = 0; i < Missiles.size();) {
				BaseObject item = Missiles.get(i);
				// Exploded items stay in the list until their explosion finishes.
				if (item.isExploded)
					if (!item.IsExploding())
						Missiles.remove(item);
					else
						i++;
				else if (!MoveItem(item, deltaTime))
					Missiles.remove(item);
				else
					i++;
			}
			for (int i = 0; i < Enemies.size();) {
				BaseObject item = Enemies.get(i);
				if (item.isExploded) {
					if (!item.IsExploding())
					{
						killedEnemies++;
						// After at least 15 finished kills, each further one has a 20 in 100
						// chance to drop a coin at its position, and a drop resets the count.
						if (killedEnemies >= KILL_ENEMIES_COIN_BONUS &&  random.nextInt(100) < 20)
						{
							Bonuses.add(BonusCreator.CreateCoinBonus(this, item.x, item.y));
							killedEnemies = 0;
						}
						PoolObjectManager.returnEnemy((Enemy) item);
						Enemies.remove(i);
					}
					else
						i++;
				} else if (!MoveItem(item, deltaTime)) {
					PoolObjectManager.returnEnemy((Enemy) item);
					Enemies.remove(i);
				} else
					i++;
			}
			for (int i = 0; i < SpaceshipMissiles.size();) {
				Missile missile = SpaceshipMissiles.get(i);
				if (!MoveItem(missile, deltaTime)) {
					// remove returns the missile, which goes back to the pool.
					PoolObjectManager.returnMissile(SpaceshipMissiles.remove(i));
				} else
					i++;
			}
			spaceship.Move(deltaTime);
			CheckHits();
		}
	}

	private boolean MoveItem(BaseObject item, float deltaTime) {
		item.Move(deltaTime);
		return !(item.isOutOfWorld());
	}

	public void CheckHits() {
		// The break consumes at most one ship missile per frame. A missile that hits an enemy
		// missile is consumed without scoring.
		for (int i = 0; i < SpaceshipMissiles.size(); i++) {
			if (CheckItemHitsOne(SpaceshipMissiles.get(i), Missiles) > 0) {
				PoolObjectManager.returnMissile(SpaceshipMissiles.remove(i));
				break;
			}
			if (CheckItemHitsOne(SpaceshipMissiles.get(i), Enemies) > 0) {
				setScores(getScores() + getHitScore());
				PoolObjectManager.returnMissile(SpaceshipMissiles.remove(i));
				break;
			}
		}
		// A ship hit goes through setExploded, so a shield can absorb it, and bonuses are not
		// collected that frame.
		if (CheckItemHitsOne(spaceship, Missiles) > 0 || CheckItemHitsOne(spaceship, Enemies) > 0) {
			spaceship.setExploded(true);
		} else
			CheckBonusHits();
	}

	private void CheckBonusHits() {
		for (int i = 0; i < this.Bonuses.size();) {
			BaseObject obj = this.Bonuses.get(i);
			// Any bonus type not matched below is handed to the ship as a fire bonus.
			if (this.spaceship.IsOverlap(obj)) {
				if (obj instanceof Shield)
					this.spaceship.setBonusShield(true, (Bonus) obj);
				else if (obj instanceof BonusX2)
					this.MultiplyScoreBonus *= 2;
				else if (obj instanceof ExtraLiveBonus)
					this.lives++;
				else if (obj instanceof Coin) {
					this.totalCoins += ((Coin) obj).bonusQuantity;
					this.coins += ((Coin) obj).bonusQuantity;
					if (Settings.soundEnabled)
						Assets.CollectCoin.play(1);
				} else
					this.spaceship.setBonusMissiles(true, (Bonus) obj);
				this.Bonuses.remove(obj);
			} else
				i++;
		}
	}

	public int CheckItemHitsOne(BaseObject item, List<BaseObject> destinations) {
		return CheckItemHitsOne(item, destinations, false);
	}

	public int CheckItemHitsOne(BaseObject item, List<BaseObject> destinations, boolean RemoveOnHit) {
		// Returns 1 after exploding the first overlapping live target, and -1 otherwise. An
		// exploded or not-yet-entered item never hits.
		if (item.isExploded || item.isNotEnterYet())
			return -1;
		for (int i = 0; i < destinations.size(); i++) {
			BaseObject itemDestroy = destinations.get(i);
			if ((!itemDestroy.isExploded) && (item.IsOverlap(itemDestroy))) {
				itemDestroy.setExploded(true);
				return 1;
			}
		}
		return -1;
	}

	public int getWorldWidth() {
		return WORLD_WIDTH;
	}

	public int getWorldHeight() {
		return WORLD_HEIGHT;
	}

	public int getMaxEnemies() {
		// The cast truncates, so the factor stays 1 until GameLevel reaches 5.
		return MAX_ENEMIES * (int) (1 + GameLevel * UPGRADE_LEVEL_PERCENTS);
	}

	public void onExploding(BaseObject item) {
	
	}

	public void onFire(BaseObject item) {
		int mSpeed = item.MissileSpeed;
		if (item instanceof Spaceship) {
			SpaceshipFire();
		}
		else if (item instanceof Enemy) {
			// The shot chance is values up to 5 * level + 50: 56 of 100 at level 1, and every roll
			// from level 10 on.
			if (random.nextInt(100) <= FIRE_LEVEL_FACTOR * level + 50) {
				Pixmap image = Assets.EnemyMissile;
				// The missile is centred horizontally on the enemy and heads at 90 degrees.
				Missile missile = new Missile(item.x + (item.width - image.getWidth()) / 2, item.y, mSpeed, 90, image);
				missile.addListener(this);
				Missiles.add(missile);
			}
		}

	}

	private void SpaceshipFire() {
		if (!this.spaceship.isExploded) {
			if (spaceship.isBonusFire())
				SpaceshipMissiles.addAll(((IFireBonus) spaceship.getFireBonus()).CreateFire(this));
			else {
				SpaceshipMissiles.add(PoolObjectManager.getMissile(this, spaceship));
				if (Settings.soundEnabled)
					Assets.Fire.play(0.6f);
			}
		}
	}

	public void onExploded(BaseObject item) {
		if (Settings.soundEnabled)
			Assets.Explosion.play(0.5f);
		if (item instanceof Spaceship) {
			this.lives--;
			// At zero lives the game ends, and the score and coin total are saved.
			if (this.lives == 0) {
				this.gameOver = true;
				this.isNewHighScore = Settings.addScore(getScores());
				Settings.updateCoins(getTotalCoins());
			}
		}
		else if (item instanceof Boss) {
			// A boss drops its own coin count at its position.
			Bonuses.add(BonusCreator.CreateBossCoinBonus(this, item.x,item.y, ((Boss) item).getBonusCoins()));
		}	
		if (item instanceof Enemy)
			destroyedEnemies++;
	}

	public void ResetSpace() {
		isNewHighScore = false;
		LastDeltaTime = 0;
		MultiplyScoreBonus = 1;

		Missiles.clear();
		SpaceshipMissiles.clear();
		// Enemies go back to the pool before the list is cleared, and among bonuses only coins are
		// pooled. Lives, level and score are not reset here.
		for (BaseObject obj : Enemies)
			PoolObjectManager.returnEnemy((Enemy) obj);

		Enemies.clear();
		for (BaseObject obj : Bonuses)
			if (obj instanceof Coin)
				PoolObjectManager.returnCoin((Coin) obj);

		Bonuses.clear();
		AddSpaceship();
	}
}
