/*
 * A falling bomb that, on detonation, releases six gas Submunitions from its centre instead of
 * blasting terrain.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class ClusterBomber extends CountdownTarget {
	public ClusterBomber() {
	}

	@Override
	public void init(TerrainGenerator level, int x, int y, Game game) {
		initScaled(level, x, y, game, 0.8f);
		// Clears the one-in-80 dud roll made by initScaled, so this bomb always falls and
		// detonates on contact.
		countdownEnabled = false;
		speed = 18 * game.getSpawnRate();
	}

	@Override
	void detonate(boolean bom) {
		setDead(true);
		for (int i = 0; i < 6; i++) {
			final Submunition submunition = game.objectPool
					.obtain(Submunition.class);
			submunition.init(game.world, getCenterX(), getCenterY(), game);
			game.queueAdd(submunition);
		}
		// Unlike the base detonate, no terrain is carved and no soldiers are damaged here; the
		// submunitions do the harm.
		SoundManager.getInstance().playGasBombExplosion();
	}

	@Override
	void fire() {
		game.particleSystem.addExplosion(getCenterX(), getCenterY(), pixelMask, 20);
		SoundManager.getInstance().playClusterFragmentExplode();
		setDead(true);
	}

}
