/*
 * A falling bomb that, on detonation, launches four Rockets from its first probe point and is
 * removed. When it is not a dud, fire only shows an explosion.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class RocketPod extends CountdownTarget {

	public RocketPod() {
	}

	@Override
	public void init(TerrainGenerator level, int x, int y, Game game) {
		super.init(level, x, y, game);
	}

	@Override
	void detonate(boolean bom) {
		final Point2DFloat centerPoint = this.getPoints()[0];
		for (int i = 0; i < 4; i++) {
			final Rocket obj = game.objectPool.obtain(Rocket.class);
			obj.init(level, centerPoint.x, centerPoint.y,
					game);
			game.queueAdd(obj);

		}
		this.setDead(true);
		SoundManager.getInstance().playNapalmExplosion();
	}

	@Override
	void fire() {
		if (isCountdownEnabled()) {
			detonate(false);
		} else {
			game.particleSystem
					.addExplosion(getCenterX(), getCenterY(), pixelMask, radius);
			setDead(true);
		}
	}

}
