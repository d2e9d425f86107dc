/*
 * Base for supply crate pickups: apply returns true when the crate should be removed.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public abstract class CrateEffect {
    String label;

    public CrateEffect(String label) {
        this.label = label;
    }

    public abstract boolean apply(PlayerPlane player, SupplyCrate crate, Game game);
}
