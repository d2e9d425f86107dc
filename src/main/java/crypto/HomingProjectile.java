/*
 * Abstract slow-falling projectile with two probe points along its bottom edge. For its first 20
 * updates, a projectile that overlaps another of its kind pushes away from it with jitter instead
 * of falling. Rockets check game.collidesWithVehicles, and all other projectiles check
 * collidesWithStructures. On every update, each overlapping soldier is passed to hitTarget. The
 * projectile is removed when it leaves either side of the level or drops below it.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

import java.util.List;

public abstract class HomingProjectile extends PhysicsObject {

	private final Point2DFloat[] bodyPoints2 = { new Point2DFloat(),
			new Point2DFloat() };
	private int cooldown;

	public void initSized(TerrainGenerator level, float x, float y, Game game,
			int width2, int height2) {
		// Places the projectile so that its bottom centre sits at (x, y); width2 / 2 uses integer
		// division.
		init(level, x - width2 / 2, y - height2 + 1.0f, false,
				game, 1.0f);
		setSize(width2, height2);
		speed = 10 * game.getSpawnRate();
		bodyPoints2[0].setPosition(0, height2 - 1);
		bodyPoints2[1].setPosition(width2, height2 - 1);
		allocatePoints(bodyPoints2);
		// updates during which overlapping projectiles push each other apart
		cooldown = 20;
	}

	@Override
	public void onUpdate() {
		boolean twisted = false;
		if (cooldown-- > 0) {
			final List<? extends HomingProjectile> ass;
			if (this instanceof Rocket) {
				ass = game.collidesWithVehicles(this);
			} else {
				ass = game.collidesWithStructures(this);
			}
			if (ass.size() > 0) {
				// swirl
				twisted = true;
				final HomingProjectile rocket = ass.get(0);
				// The push direction runs from the other projectile to this one, scaled through
				// RandomUtil.scaleVector and jittered by a random value in ±0.5.
				float x = getCenterX() - rocket.getCenterX();
				float y = getCenterY() - rocket.getCenterY();
				float r = RandomUtil.nextFloat() - 0.5f;
				Point2DFloat q = RandomUtil.scaleVector(x, y, 2);
				// When the sideways move returns 0, the projectile moves up by 1 instead of using
				// the vertical push.
				if (moveX(q.x * 2 + r) == 0) {
					moveY(-1);
				} else {
					moveY(q.y - r);
				}
			}
		}

		final List<AirUnit2> soldiers = game.collidesWithSoldiers(this);
		for (int i = 0, l = soldiers.size(); i < l; i++) {
			hitTarget(soldiers.get(i));
		}
		if (!twisted) {
			// Falls by 2 only on updates without a push. A result of 1 removes the projectile.
			final int dir = this.moveY(2);
			switch (dir) {
			case 1:
				setDead(true);
			}
		}
		if (getCenterX() <= 0 || getCenterX() >= level.getWidth()
				|| getCenterY() > level.getHeight()) {
			setDead(true);
		}
	}

	abstract void hitTarget(AirUnit2 unit);
}
