/*
 * A gas projectile, 27 by 41 scaled, that drifts down like other HomingProjectiles. It emits gas
 * every fifth update and makes each soldier it touches call requestBreath. It is removed after 650
 * plus nextInt(250) updates.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class Submunition extends HomingProjectile {

	private static final int sizeY = (int) (41 * Renderer.getScale());
	private static final int sizeX = (int) (27 * Renderer.getScale());
	private int lifetime;
	private int trailTimer = 0;

	public Submunition() {
	}

	public void init(TerrainGenerator level, float x, float y, Game game) {
		initSized(level, x, y, game, sizeX, sizeY);
		lifetime = 650 + RandomUtil.nextInt(250);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();

		// time to die
		if (lifetime-- == 0) {
			setDead(true);
		} else if (trailTimer-- <= 0) {
			game.particleSystem.addGas(getCenterX(), this.getY()
					+ sizeY, sizeX);
			// Resetting the timer to 4 spaces the gas puffs five updates apart, placed at the
			// bottom edge.
			trailTimer = 4;
		}
	}
	@Override
	void hitTarget(AirUnit2 unit) {
		unit.requestBreath();
	}
}
