/*
 * A Plane whose shots drop a RocketPod from its centre.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class RocketPodLauncher extends Plane {

	public RocketPodLauncher() {

	}

	public void init(TerrainGenerator level, int x, int y, Game game) {
		super.init(level, x, y, game, AppContext.getInstance()
				.getRocketPodLauncherBitmap());
	}

	@Override
	void getCooldownTime() {
		RocketPod obj = game.objectPool.obtain(RocketPod.class);
		obj.init(level, (int) getCenterX(), (int) getCenterY(), game);
		game.queueAdd(obj);
	}
}
