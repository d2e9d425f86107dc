/*
 * Countdown target whose fire detonates it when its countdown is enabled, and otherwise bursts
 * into an explosion of its pixelMask at radius and dies without detonating.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class TargetMarker extends CountdownTarget {
    @Override
    public void init(TerrainGenerator terrain, int x, int y, Game game) {
        super.init(terrain, x, y, game);
    }

    @Override
    void fire() {
        if (isCountdownEnabled())
            detonate(false);
        else {
            game.particleSystem.addExplosion(getCenterX(), getCenterY(), pixelMask, radius);
            setDead(true);
        }
    }
}
