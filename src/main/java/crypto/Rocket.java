/*
 * A HomingProjectile that shrinks at random, destroys the first soldier it touches and leaves a
 * fire trail. It is removed once its height is 3 or less.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class Rocket extends HomingProjectile {

	private int smokeCooldown;
	private final int sizeX = (int) (21 * Renderer.getScale());
	private final int sizeY = (int) (21 * Renderer.getScale());

	public Rocket() {
	}

	public void init(TerrainGenerator level, float x, float y, Game game) {
		// sizeX and sizeY are equal, so the order in which they are passed makes no difference.
		initSized(level, x, y, game, sizeY, sizeX);
		smokeCooldown = 0;
	}

	@Override
	public void onUpdate() {
		maybeFire();
		AirUnit2 hitPlane = game.findFirstSoldierCollision(this);
		if (hitPlane != null) {
			hitPlane.destroy(true);
		}
		super.onUpdate();
		// The post-decrement with a reset to 4 emits fire on the first update and then on every
		// fifth update.
		if (smokeCooldown-- <= 0) {
			game.particleSystem
					.addFire(getCenterX(), getY() + height, width + 1);
			smokeCooldown = 4;
		}

	}

	private void maybeFire() {
		// Each update has a one-in-5 chance to shrink by 1. Shrinking inside terrain drops the
		// rocket to the ground.
		int random = RandomUtil.nextInt(5);
		if (random == 0) {
			resize(-1);
			if (!isFree()) {
				fallToGround();
			}
			if (height <= 3) {
				setDead(true);
			}
		}
	}

	@Override
	void hitTarget(AirUnit2 unit) {
		unit.explode();
	}
}
