/*
 * Ejectable air unit that creates a GuidedLauncher at init and keeps it in targeting. It faces the
 * nearest player and re-rolls its drift one tick in 150. Each onLand call has a 1 in 200 chance to
 * act when a player exists: half the time it drops TimedShrapnel aimed at that player's x, and
 * otherwise it calls clampRockets on the launcher.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class Ship extends EjectablePlane {

    private GuidedLauncher targeting;

    @Override
    public void init(TerrainGenerator level, int x, int y, Game game, boolean asLander) {
        super.init(level, x, y, game, asLander);
        // smokeEnabled is cleared before emitSmoke, which only obtains and launches the guided
        // launcher.
        smokeEnabled = false;
        emitSmoke();
    }

    private void emitSmoke() {
        targeting = game.objectPool.obtain(GuidedLauncher.class);
        targeting.launchGuided(this, game, level);
    }

    @Override
    protected void onCapture(AirUnit2 plane) {
    }

    @Override
    protected void onLand() {
        if ( RandomUtil.nextInt(200) == 0) {
            PlayerPlane pl = game.findNearestPlayer(this);
            if ( pl != null ) {
                if ( RandomUtil.nextInt(2) == 0 ) {
                    TimedShrapnel shrapnel = game.objectPool.obtain(TimedShrapnel.class);
                    shrapnel.initTimed(level, (int)getCenterX(), (int)getCenterY(), game, (int)pl.getCenterX());
                    game.queueAdd(shrapnel);
                } else {
                    targeting.clampRockets();
                }
            }
        }
    }

    @Override
    protected void steer() {        
        if ( RandomUtil.nextInt(150) == 0) {
            // Drift is one of -0.4, -0.2, 0, 0.2 or 0.4.
            super.drift = ((RandomUtil.nextInt(5) - 2) * 2) / 10f;
        }
    }

    @Override
    public boolean isFacingLeft() {//face the nearest player
        // Runs a player search on every call and faces right when no player is found.
        PlayerPlane pl = game.findNearestPlayer(this);
        return pl != null ? pl.getCenterX() < getCenterX() : super.isFacingLeft();
    }

}
