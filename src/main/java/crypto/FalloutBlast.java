/*
 * Runs a timed blast at one fixed point, driven by the age counter that onUpdate increments on
 * every tick. On the first tick it starts the blast and cuts a tile into the level. At
 * cleanupFrame it spawns rockets and starts the rising phase, at stage1Frame and stage2Frame it
 * widens the placed object and the damage radius, and at endFrame it marks itself dead. Every tick
 * it emits fire particles and damages soldiers within the current size around x and baseY.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class FalloutBlast extends PhysicsObject {

    /**
     * Sizes scale with the renderer; at scale 1 small is 75, medium (int)142.5 = 142, large 150,
     * padded 160 and cleanup 135.
     */
    public final int smallSize = (int)(75 * Renderer.getScale());
    public final int mediumSize = (int) (smallSize * 1.9);
    public final int largeSize = smallSize * 2;
    public final int largeSizePadded = largeSize + 10;
    public final int cleanupSize = (int)(smallSize * 1.8);

    float baseY;
    float currentY;
    int x;
    int age;
    int cleanupFrame;
    int stage1Frame;
    int stage2Frame;
    int endFrame;
    private int size;
    float fallSpeed;
    float fallAccel;
    boolean falling;

    /**
     * Resets every threshold and counter so that a pooled instance replays the whole sequence;
     * passing true to super.init makes x and y the center.
     */
    public void init(TerrainGenerator level, float x, float y, Game game) {
        super.init(level, x, y, true, game);
        baseY = y;
        currentY = y;
        this.x = (int) x;
        size = smallSize;
        age = 0;
        cleanupFrame = 50;
        stage1Frame = 60;
        stage2Frame = 70;
        endFrame = 180;
        fallSpeed = Renderer.getScale() * 1.2f;
        fallAccel = 0;
        falling = false;
    }

    @Override
    public void onUpdate() {
        // Each stage test uses ==, so it fires exactly once, on the tick when age reaches it; at
        // scale 1 the size set at frames 50, 60 and 70 grows 135, 142, 150.
        age ++;
        if ( age == 1 ) {
            startBlast();
        }
        if ( age == cleanupFrame ) {
            spreadFallout();
        }
        if ( age == stage1Frame ) {
            level.placeObject(x, (int) baseY, smallSize, mediumSize);
            size = mediumSize;
        }
        if ( age == stage2Frame ) {
            level.placeObject(x, (int) baseY, smallSize, largeSize);
            size = largeSize;
        }
        if ( age == endFrame ) {
            setDead(true);
        }
        if ( falling ) {
            // currentY decreases, so the fireball climbs; with fallAccel left at its init value of
            // 0, the climb speed stays constant.
            currentY -= fallSpeed;
            fallSpeed -= fallAccel;
            // Grows by 1 for every 20 scaled pixels risen: at scale 1, 40 pixels above baseY gives
            // 3.
            float height = (baseY - currentY) / (Renderer.getScale() * 20) + 1;
            game.particleSystem.addFireBall(x, currentY, 100, 30, height, true);
            int smoke = (int)currentY + 30;
            game.particleSystem.addRisingParticle(x, baseY + smallSize, 30, smoke);
        } else {
            int height = 1;
            int distance = 15;
            game.particleSystem.addFireBall(x, currentY, distance, 30, height, false);
        }
        // The damage radius follows the current stage size, so it widens as the stages advance.
        game.damageSoldiersInRadius(x, (int)baseY, size);
    }

    private void startBlast() {
        game.particleSystem.addVacuumExplosion(x, currentY, cleanupFrame + 20);
        level.placeTile(x, (int) currentY, smallSize, false);
        SoundManager.getInstance().playNukePart1();
    }

    private void spreadFallout() {
        game.particleSystem.addScaledExplosion(x, currentY, new int[]{0xffffff00, 0xffffc800}, 100, false, 0, 1.5f);
        for ( int i = 0; i < 4; i++) {
            // Four rockets start one small size below the blast point, at the blast x.
            Rocket r = game.objectPool.obtain(Rocket.class);
            r.init(level, x, baseY + smallSize, game);
            game.queueAdd(r);
        }
        falling = true;
        level.placeObject(x, (int)baseY, smallSize, cleanupSize);
        size = cleanupSize;
        SoundManager.getInstance().playNukePart2();
        FloatingText.showOnce(AppContext.getInstance().getString(R.string.in_game_clean_up_fallout), getCenterX(), getCenterY(), game);
    }

    @Override
    public void onAttachedTick() {

    }
}
