/*
 * A hostile parachutist. It uses the EjectablePlane setup without the wounded text, warns once
 * with the beware text and has no smoke. It steers toward the nearest player, and a player who
 * touches it is exploded instead of capturing it.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class Paratrooper extends EjectablePlane {

	float patrolSpeed;

	public Paratrooper() {
	}

	public void init(TerrainGenerator level, int x, int y, Game game) {
		init(level, x, y, game, false);
		FloatingText.showOnce(AppContext.getInstance().getString(
				R.string.in_game_paratrooper_beware), getCenterX(), getY(),
				game);
		smokeEnabled = false;
		// Lies between 0.15 and about 0.317 when nextFloat returns a value in [0, 1).
		patrolSpeed = RandomUtil.nextFloat() / 6f + 0.15f;
	}

	@Override
	protected void steer() {
		// EjectablePlane calls steer on each of the first 10 updates after landing, so the drift
		// is recomputed on each of them.
		final AirUnit2 plane = game.findNearestPlayer(this);
		if (plane == null) {
			drift = 0;
		} else if (plane.getX() < this.getX()) {
			drift = -patrolSpeed;
		} else {
			drift = +patrolSpeed;
		}
	}

	@Override
	protected void onCapture(AirUnit2 plane) {
		// The paratrooper stays alive, unlike the base capture.
		plane.explode();
	}

}
