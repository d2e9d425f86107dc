/*
 * A Plane that only supplies the basic launcher bitmap to the shared Plane initialisation.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class BasicLauncher extends Plane {

	public void init(TerrainGenerator level, int startX, int startY, Game game) {

		this.init(level, startX, startY, game,
				AppContext.getInstance().getBasicLauncherBitmap());
	}
}
