/*
 * Always consumed: calls game.updateAircraft, shows an EMP burst at the crate centre, plays the
 * pickup sound and returns true.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

final class EmpCrateEffect extends CrateEffect {
    EmpCrateEffect(String label) {
        super(label);
    }

    @Override
    public boolean apply(PlayerPlane player, SupplyCrate crate, Game game) {
        game.updateAircraft();
        game.particleSystem.addEmpExplosion(crate.getCenterX(), crate.getCenterY());
        SoundManager.getInstance().playSupplyCratePickup();
        return true;
    }
}
