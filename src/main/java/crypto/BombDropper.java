/*
 * A launcher that throws uranium bombs toward its target during the firing ticks of its launching
 * phase.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class BombDropper extends AbstractLauncher {
	@Override
	public void init(TerrainGenerator level, int startX, int startY, Game game) {
		super.init(level, startX, startY, game);
		// Replaces the random speed set by AbstractLauncher with 33 plus nextInt(10), times the
		// spawn rate.
		speed = RandomUtil.nextInt(10) + 33;
		speed *= game.getSpawnRate();

		this.setCooldownBase(10 - 2);
	}

	@Override
	void getCooldownTime() {
		// target is set, because launching only begins after acquireTarget found one. The aim
		// point is jittered by nextCentered(80) on each axis.
		UraniumBomb obj = game.objectPool.obtain(UraniumBomb.class);
		obj.initScaled(level, getCenterX(), getCenterY(),
				(int) target.getCenterX() + RandomUtil.nextCentered(reloadTicks),
				(int) target.getCenterY() + RandomUtil.nextCentered(reloadTicks),
				game, 4.5f);
		game.queueAdd(obj);
		SoundManager.getInstance().playGunfire();
	}
}
