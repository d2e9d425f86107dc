/*
 * Enemy projectile: each update moves it as a Projectile, emits a trail opposite its velocity and
 * explodes the first AirUnit2 it touches.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class BombShot extends Projectile {
    public void launch(TerrainGenerator terrain, float startX, float startY, int targetX, int targetY, Game game) {
        // Kind 10, with a per-frame step of four times the spawn rate.
        launch(terrain, startX, startY, targetX, targetY, game, AppContext.get().getBitmap(), 10, 4 * game.getSpawnRate());
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        Point2DFloat rearPoint = getRearPoint();
        game.particleSystem.addTrail(rearPoint.x, rearPoint.y, -velocityX, -velocityY);

        AirUnit2 unit = game.findFirstSoldierCollision(this);
        if (unit != null)
            unit.explode();
    }
}
