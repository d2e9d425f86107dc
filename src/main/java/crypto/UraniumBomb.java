/*
 * A bomb launched through Projectile with the uranium bomb bitmap, at the spawn rate times
 * speedScale. Bombs made through initScaled are marked depleted; initWithOwner uses a scale of
 * 3.5, records the owner and clears that flag. A depleted bomb that impacts has a one-in-200
 * chance to raise a hill and show the pollution message once. On each update, the first soldier it
 * touches explodes and the bomb is removed.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class UraniumBomb extends Projectile {

	protected boolean depleted;
	AirUnit2 owner;

	public UraniumBomb() {
	}

	public void initWithOwner(TerrainGenerator level, float x, float y,
			float vx, float vy, Game game, AirUnit2 owner) {
		this.initScaled(level, x, y, vx, vy, game, 3.5f);
		this.owner = owner;
		// Set after initScaled, which always marks the bomb depleted, so owned bombs never raise
		// hills.
		depleted = false;
	}

	public void initScaled(TerrainGenerator level, float x, float y, float vx,
			float vy, Game game, float speedScale) {
		this.launch(level, x, y, vx, vy, game,
				AppContext.getInstance().getUraniumBombBitmap(), 2, game
						.getSpawnRate() * speedScale);
		this.depleted = true;
	}

	@Override
	protected void impact() {
		super.impact();
		if (depleted && RandomUtil.nextInt(200) == 0) {
			level.addHill((int) getCenterX(), (int) getCenterY());
			FloatingText
					.showOnce(AppContext.getInstance().getString(
							R.string.in_game_depleted_uranium_polution),
							getCenterX(), getCenterY(), game);
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		AirUnit2 plane = game.findFirstSoldierCollision(this);
		// The owner is skipped so that a bomb does not hit the unit that launched it.
		if (plane != null && plane != owner) {
			plane.explode();
			this.setDead(true);
		}
	}
}
