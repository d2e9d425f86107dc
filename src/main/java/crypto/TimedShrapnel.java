/*
 * A shrapnel fragment on a fuse. It never explodes on contact (canShoot is false) and bounces with
 * stronger damping. It is thrown toward targetX on the horizontal axis and blasts five seconds
 * after spawning, damaging soldiers within blastSize. It does not explode soldiers it rolls over.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class TimedShrapnel extends Shrapnel {

	private static final int blastSize = (int) (45 * Renderer
			.getScale());;
	long spawnTime;
	final int fuseCount = 5; // 5=seconds fuse

	public TimedShrapnel() {
	}

	public void initTimed(TerrainGenerator level, int x, int y, Game game,
			int targetX) {
		initWithSprite(level, x, y, game, AppContext.getInstance()
				.getTimedShrapnelBitmap(), 0.75f);
		spawnTime = System.currentTimeMillis();
		canShoot = false;
		// Only the sign of the random horizontal velocity is changed, so the fragment's speed is
		// kept while it heads toward targetX.
		if (targetX < getCenterX()) {
			// left!
			if (velocityX > 0) {
				velocityX *= -1;
			}
		} else {

			if (velocityX < 0) {
				velocityX *= -1;
			}
		}
		damping = 2f;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		long now = System.currentTimeMillis();
		// This compares wall-clock time, so the blast waits more than 5000 ms from spawn no matter
		// the update rate.
		if (now - 1000 * fuseCount > spawnTime) {
			detonateBlast();
		}
	}

	private void detonateBlast() {
		game.particleSystem.addExplosion(getCenterX(), getCenterY(),
				Renderer.getPixels(this), blastSize / 4);
		this.setDead(true);
		game.damageSoldiersInRadius((int) getCenterX(), (int) getCenterY(),
				blastSize);
		SoundManager.getInstance().playClusterFragmentExplode();
	}

	@Override
	protected void hitGround() {

	}
}
