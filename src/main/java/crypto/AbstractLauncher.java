/*
 * Drives an air unit that patrols back and forth and, on reaching a level edge while not
 * attacking, looks up the nearest player and enters a launching phase. While launching, onUpdate
 * skips the normal movement and calls aimAndFire on each tick. aimAndFire counts bounceCount down
 * from 100: the unit sways vertically for 71 ticks and then may fire for 29 ticks, after which
 * randomFireDelay ends the phase. Subclasses supply the projectile by overriding getCooldownTime,
 * which the base class only throws from.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class AbstractLauncher extends AirUnit {

	AirUnit2 target;
	int reloadTicks;
	int delayTicks;
	float sway;
	boolean launching;
	int homeX;

	public AbstractLauncher() {
	}

	public void init(TerrainGenerator level, int x, int y, Game game) {
		init(level, x, y, game, 15, 0.9f, 0.7f);
		// Speed is the spawn rate times 25 plus a random offset from nextInt(12). reloadTicks is
		// the scatter that BombDropper passes to nextCentered around the target.
		this.speed = game.getSpawnRate() * (RandomUtil.nextInt(12) + 25);
		this.reloadTicks = 80;
		this.delayTicks = 0;
		this.launching = false;
	}

	@Override
	public void onUpdate() {
		// super.onUpdate is skipped in this branch, so the cooldown has to be counted down here.
		if (launching) {
			super.detachOverlay();
			aimAndFire();
			if (cooldown > 0) {
				cooldown--;
			}
		} else {
			super.onUpdate();

			if (!attacking) {
				float x = this.getX();
				// The direction test makes the unit turn only once per edge; after toggleDirection
				// it moves away and the test fails on the next tick.
				if (getWidth2() + x >= level.getWidth()
						&& this.getDirection() > 0) {
					acquireTarget();
					toggleDirection();
				}
				if (x <= 0 && this.getDirection() < 0) {
					acquireTarget();
					toggleDirection();
				}
			}
		}
	}

	/**
	 * launching starts only when a target was found. homeX is set from the score either way, and
	 * aimAndFire treats it as the smallest Y the unit may sway to.
	 */
	private void acquireTarget() {
		this.findTarget();
		if (target != null) {
			launching = true;
			bounceCount = 100;
		}
		homeX = game.getScore();
	}

	private void aimAndFire() {
		// The post-decrement compares the old value. Starting at 100, the old values 100 down to
		// 30 sway (71 ticks) and the old values 29 down to 1 try to fire (29 ticks). After the
		// last of these the value is 0, which ends the phase below.
		if (bounceCount-- < 30) {
			if (shouldFire()) {
				getCooldownTime();
			}
		} else {
			if (bounceCount % 10 == 0) {
				// Sway is re-rolled on every tenth tick and is one of -0.667, 0 or 0.667 when
				// nextInt(3) yields 0 to 2.
				sway = (RandomUtil.nextInt(3) - 1) / 1.5f;
			}

			// A downward sway is applied only if the bottom stays above terrain.getHighest(), and
			// an upward sway only if Y stays above homeX.
			if ((sway < 0 || getY() + height + sway < terrain.getHighest())
					&& (sway > 0 || getY() + sway > homeX)) {
				moveY(sway);
			}
		}
		if (bounceCount == 0) {
			this.randomFireDelay();
		}
	}

	void randomFireDelay() {
		launching = false;
		bounceCount = 0;
	}

	void getCooldownTime() {
		throw new RuntimeException(
				"not implemented! must be implemented by subclass!");
	}

	void findTarget() {
		target = game.findNearestPlayer(this);
	}

	@Override
	public void dive() {
		// Diving cancels a launch in progress and slows the unit before the normal dive.
		if (launching) {
			randomFireDelay();
			slowDown();
		}
		super.dive();
	}

	@Override
	public void setFireRate(int i) {
		// Values of zero or less are ignored and values above 3 throw. Each step halves the
		// cooldown base with integer division, so a rate of 3 turns a base of 80 into 10.
		if (i > 0) {
			if (i > 3) {
				throw new RuntimeException(
						"firerate can only be set to 1 or 2 or 3. was: " + i);
			}
			this.burstCount = i;
			for (int j = 0; j < i; j++) {
				this.setCooldownBase(this.getCooldownBase() / 2);
			}
		}
	}
}
