/*
 * A rocket launcher that mounts on a plane together with a pooled Missile, rotates in
 * onAttachedTick to face the nearest player when there is one, and in clampRockets fires a
 * UraniumBomb from its center toward that player with random scatter.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.objects.weapons.RocketLauncher;

public class GuidedLauncher extends RocketLauncher {
	public void launchGuided(AirUnit2 plane, Game game, TerrainGenerator level) {
		attachTo(plane, game, level, false);

		Missile missile = game.objectPool.obtain(Missile.class);
		missile.setup(game.objectPool, plane, this, plane.getWidth2() - 5, plane.getHeight2() / 2 + 3, getWidth2() / 2, getHeight2() / 2);
		attachTo(missile);
	}

	public void clampRockets() {
		Ship ship = (Ship)target;

		PlayerPlane nearestPlayer = game.findNearestPlayer(this);

		UraniumBomb bomb = game.objectPool.obtain(UraniumBomb.class);
		float destX = nearestPlayer.getCenterX();
		float destY = nearestPlayer.getCenterY();
		bomb.initWithOwner(level, getCenterX(), getCenterY(), RandomUtil.nextCentered(45) + destX, destY + RandomUtil.nextCentered(45), game, ship);
		game.queueAdd(bomb);

		SoundManager.getInstance().playGunfire();
	}

	@Override
	public void onAttachedTick() {
		PlayerPlane player = game.findNearestPlayer(this);

		if (player != null) {
			// atan2 takes dx before dy and is negated: a player at the same x and larger y gives
			// 0, one at the same y and larger x gives -π/2.
			setRotation((float) -Math.atan2(player.getCenterX() - getCenterX(), player.getCenterY() - getCenterY()));
		}
	}
}
