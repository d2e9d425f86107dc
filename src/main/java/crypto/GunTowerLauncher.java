package crypto;

import dk.lantevik.airattack.game.Game;

/**
 * A Plane whose shots drop a GunTower bomb from its centre.
 */
public class GunTowerLauncher extends Plane {

	public GunTowerLauncher() {
	}

	public void init(TerrainGenerator level, int startX, int startY, Game game) {
		super.init(level, startX, startY, game, AppContext.getInstance()
				.getGunTowerLauncherBitmap());
		// The cast truncates, so a cooldown base of 10 becomes 13 and a base of 7 becomes 9.
		setCooldownBase((int) (getCooldownBase() * 1.3));
	}

	@Override
	void getCooldownTime() {
		GunTower obj = game.objectPool.obtain(GunTower.class);
		obj.init(level, (int) getCenterX(), (int) getCenterY(), game);
		game.queueAdd(obj);
	}

}
