/*
 * Adds one rocket when the launcher's canUpgrade allows it and consumes the crate; otherwise the
 * crate stays for a later pickup.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

final class ExtraRocketEffect extends CrateEffect {
    ExtraRocketEffect(String label) {
        super(label);
    }

    @Override
    public boolean apply(PlayerPlane player, SupplyCrate crate, Game game) {
        if (player.getLauncher().canUpgrade()) {
            player.getLauncher().addRocket();
            SoundManager.getInstance().playSupplyCratePickup();
            return true;
        }
        return false;
    }
}
