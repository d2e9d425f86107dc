/*
 * Plane that drops one SupplyCrate per init: diving makes it explode, and explode spawns the crate
 * at the plane's centre before the base explosion. Where the base plane would turn around, the
 * dropper is removed instead with no crate, and its firing and slowDown hooks do nothing.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class SupplyDropper extends Plane {
    boolean crateSpawned;

    public void init(TerrainGenerator terrain, int x, int y, Game game) {
        init(terrain, x, y, game, AppContext.get().getPlaneBitmap());
        speed = 14 * game.getSpawnRate();
        crateSpawned = false;
    }

    private void spawnCrate() {
        // crateSpawned guarantees one crate per init, even if landing is reported more than once.
        if (!crateSpawned) {
            float cx = getCenterX();
            int halfWidth = AppContext.get().getCrateBitmap().getWidth() / 2;
            float minX = halfWidth;
            // keep the whole crate inside the level horizontally
            if (cx < minX) cx = minX;
            else if (cx >= level.getWidth() - halfWidth)
                cx = level.getWidth() - halfWidth - 1;

            SupplyCrate crate = game.objectPool.obtain(SupplyCrate.class);
            crate.init(level, cx, getCenterY(), true, game);
            game.queueAdd(crate);
            crateSpawned = true;
        }
    }

    @Override
    void getCooldownTime() {
    }

    @Override
    public void dive() {
        explode();
    }

    @Override
    protected void explode() {
        spawnCrate();
        super.explode();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    public void toggleDirection() {
        setDead(true);
    }

    @Override
    public void slowDown() {
    }
}
