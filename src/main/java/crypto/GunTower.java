/*
 * A falling bomb that bursts into three Shrapnel fragments. detonate spawns them at the bomb's
 * top-left position rather than its centre and removes the bomb. fire bursts only when the
 * countdown is enabled; otherwise it just shows an explosion and removes the bomb.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class GunTower extends CountdownTarget {

	public GunTower() {
	}

	@Override
	public void init(TerrainGenerator level, int x, int y, Game game) {
		initScaled(level, x, y, game, 1f);
	}

	@Override
	void detonate(boolean bom) {
		for (int i = 0; i < 3; i++) {
			Shrapnel obj = game.objectPool.obtain(Shrapnel.class);
			obj.init(level, (int) getX(), (int) getY(), game);
			game.queueAdd(obj);
		}
		this.setDead(true);
		SoundManager.getInstance().playClusterBombExplosion();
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
