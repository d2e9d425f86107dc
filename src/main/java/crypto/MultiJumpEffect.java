/*
 * Grants unlimited jumps the first time; once jumps are unlimited, apply returns false and the
 * crate is left in place.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

final class MultiJumpEffect extends CrateEffect {
    MultiJumpEffect(String label) {
        super(label);
    }

    @Override
    public boolean apply(PlayerPlane player, SupplyCrate crate, Game game) {
        if (player.isJumpLimited()) {
            player.grantUnlimitedJumps();
            SoundManager.getInstance().playSupplyCratePickup();
            return true;
        }
        return false;
    }
}
