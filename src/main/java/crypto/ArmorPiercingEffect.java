/*
 * Crate effect that upgrades the player's rocket launcher once. A fresh upgrade consumes the
 * crate, unless setUpgraded reports DOWNGRADED_ROCKETS; then the crate becomes an extra-rocket
 * crate and stays. An already upgraded launcher leaves the crate untouched.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.objects.weapons.RocketLauncher$RocketUpgrade;

final class ArmorPiercingEffect extends CrateEffect {
    ArmorPiercingEffect(String label) {
        super(label);
    }

    @Override
    public boolean apply(PlayerPlane player, SupplyCrate crate, Game game) {
        if (!player.getLauncher().isUpgraded()) {
            RocketLauncher$RocketUpgrade upgrade = player.getLauncher().setUpgraded(true);
            SoundManager.getInstance().playSupplyCratePickup();
            if (upgrade == RocketLauncher$RocketUpgrade.DOWNGRADED_ROCKETS) {
                crate.effect = SupplyCrate.extraRocketEffect;
                return false;
            }
            return true;
        }
        return false;
    }
}
