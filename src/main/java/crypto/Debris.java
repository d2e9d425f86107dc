/*
 * A single particle owned by a ParticleSystem: init sets a position, a scaled velocity and
 * acceleration and a lifetime, update advances one frame and reports whether it lives on, and draw
 * paints it as a square. Mode 1 reverses and damps velocity on terrain contact; mode 2 stops on
 * contact or at groundY and is stamped into the world as a solid block; other modes ignore
 * terrain. Terrain checks apply only at or below minYThreshold.
 */
package crypto;

import android.graphics.Canvas;

public class Debris {
    private ParticleSystem world;
    private float posX;
    private float posY;
    private float velX;
    private float velY;
    private float accelX;
    private float accelY;
    private float lifetime;
    private int ageFrames = 0;
    private int color;
    private int mode;

    Debris() {
    }

    public void init(ParticleSystem world, int color, float x, float y, float dx, float dy, float ax, float ay, int life, int mode) {
        // Shifts the top-left corner back by half a side so the square is centred on (x, y).
        posX = x - getSize() / 2;
        posY = y - getSize() / 2;
        velX = Renderer.getScale() * dx;
        velY = Renderer.getScale() * dy;
        accelX = Renderer.getScale() * ax;
        accelY = Renderer.getScale() * ay;
        // Lifetime is capped at 500 frames.
        lifetime = life < 500 ? (float) life : 500;
        this.color = color;
        this.world = world;
        this.mode = mode;
        ageFrames = 0;
    }

    public boolean update(int minYThreshold, int groundY) {
        // Next cell from the truncated position plus truncated velocity; each axis is tested on
        // its own, so a corner hit can flip one or both components.
        int nextX = (int) posX + (int) velX;
        int nextY = (int) posY + (int) velY;
        TerrainMap terrain = world.timer;

        // mode 1 bounces off terrain
        if (mode == 1) {
            boolean hitX = (int) posY >= minYThreshold && !terrain.isFree(nextX, (int) posY);
            boolean hitY = nextY >= minYThreshold && !terrain.isFree((int) posX, nextY);
            // Reverses and quarters the blocked component, so velX 8 becomes -2.
            if (hitX) velX = -velX / 4;
            if (hitY) velY = -velY / 4;
        }

        // mode 2 settles into terrain on contact
        if (mode == 2) {
            boolean hitX = (int) posY >= minYThreshold && !terrain.isFree(nextX, (int) posY);
            boolean hitY = nextY >= minYThreshold && !terrain.isFree((int) posX, nextY);
            // Reaching groundY counts as contact even above minYThreshold.
            if (nextY >= groundY || hitX || hitY) {
                settle(terrain, groundY);
                return false;
            }
        }

        // Position moves by the old velocity before acceleration is added, so acceleration shows
        // from the next frame.
        posX += velX;
        posY += velY;
        velX += accelX;
        velY += accelY;

        ++ageFrames;
        // False once ageFrames reaches the lifetime, the same result mode 2 returns when it
        // settles.
        return ageFrames >= lifetime ? false : true;
    }

    private void settle(TerrainMap terrain, int groundY) {
        long start = 0;
        // Timings are taken only while Logger.yieldChecks is set.
        if (Logger.yieldChecks) start = TimingTracker.now();
        int targetX = (int) posX;
        // The block lands on the ground found below the particle's x, not at the contact point.
        int physicsY = terrain.findGroundBelow(targetX, (int) posY);
        if (Logger.yieldChecks)
            start = TimingTracker.record(start, "becomeTerrain - found height", 50.01);
        world.world.drawBlock(targetX, physicsY, getSize(), getSize(), color);
        if (Logger.yieldChecks)
            TimingTracker.record(start, "becomeTerrain - added particle", 50.02);
    }

    public void draw(Canvas canvas) {
        Renderer.fillRect(canvas, (int) posX, (int) posY, getSize(), getSize(), color);
    }

    /**
     * Side is three pixels times the render scale, truncated; at scale 1.5 that is 4.
     */
    public static int getSize() {
        return (int) (Renderer.getScale() * 3);
    }
}
