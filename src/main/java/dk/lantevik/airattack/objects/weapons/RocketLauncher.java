/*
 * Mounts a rocket turret on an aircraft, aims it at a point and launches pooled rocket shots
 * toward that point. attachTo must run before aimAt or fire, because it places the launcher and
 * resets the counters. fire checks activeShots against maxRockets and enforces a 200 ms cooldown.
 * releaseShot lowers the count again. While upgraded, maxRockets is capped at 2, and the flag is
 * passed to each shot.
 */
package dk.lantevik.airattack.objects.weapons;

import crypto.AirUnit2;
import crypto.Logger;
import crypto.Missile;
import crypto.PhysicsObject;
import crypto.RocketShot;
import crypto.SoundManager;
import crypto.TerrainGenerator;

import dk.lantevik.airattack.game.Game;

public class RocketLauncher extends PhysicsObject {
    /**
     * Static, so it is shared by every launcher; when true, fire ignores both the shot limit and
     * the cooldown.
     */
    private static boolean alwaysFire = false;
    protected AirUnit2 target;
    private int maxRockets;
    private long lastShotTime;
    private int activeShots;
    private boolean upgraded;

    /**
     * Both are -1 until aimAt sets a point, and fire sends them to each shot.
     */
    private int targetX;
    private int targetY;



    public void attachTo(AirUnit2 aircraft, Game game, TerrainGenerator terrain, boolean addLaunch) {
        // Places the launcher at the aircraft's horizontal centre, one fifteenth of its height
        // down.
        init(terrain, aircraft.getX() + aircraft.getWidth2() / 2, aircraft.getY() + aircraft.getHeight2() / 15, true, game);
        if (addLaunch) {
            Missile go;
            go = game.objectPool.obtain(Missile.class);
            go.setup(game.objectPool, aircraft, this,
                     aircraft.getWidth2() / 2, aircraft.getHeight2() / 2.5f, halfWidth, halfHeight);
            attachTo(go);
        }
        target = aircraft;
        targetX = -1;
        targetY = -1;
        reset();
    }

    public void reset() {
        upgraded = false;
        lastShotTime = 0;
        maxRockets = 1;
        activeShots = 0;
    }


    @Override
    public void onAttachedTick() {
    }

    @Override
    public boolean isFacingLeft() {
        // Each call also changes the draw layer: 5 when facing left, 30 otherwise.
        boolean faceLeft = target.isFacingLeft();
        if (faceLeft) {
            setLayer(5);
        }
        else {
            setLayer(30);
        }
        return faceLeft;
    }

    public void aimAt(int x, int y) {
        targetX = x;
        targetY = y;
        // The x offset is passed first, so the angle is measured from the y axis. A target
        // straight along +x gives atan2(d, 0) = π/2, so the rotation is -π/2.
        setRotation((float) -Math.atan2(targetX - getCenterX(), targetY - getCenterY()));
    }

    public void fire() {
        // && binds tighter than ||, so alwaysFire alone is enough. With activeShots 1 and
        // maxRockets 1, the shot is refused.
        if (activeShots <maxRockets && lastShotTime+200 < System.currentTimeMillis() || alwaysFire) {
            // at most one shot per 200 ms, unless alwaysFire is set
            registerShot();
            lastShotTime = System.currentTimeMillis();
            RocketShot go;
            go = game.objectPool.obtain(RocketShot.class);
            go.launch(level, getCenterX(), 4.0f + getCenterY(), targetX, targetY, game, this,upgraded);
            game.queueAdd(go);
            SoundManager.getInstance().playRocketLaunch();

        }
        else {
            Logger.warn("PriveMex","Not Shooting: r" + activeShots + ", max=" + maxRockets + ", time " + (lastShotTime+200 < System.currentTimeMillis()));
        }
    }

    public void registerShot() {
        activeShots++;
    }

    public void releaseShot() {
        activeShots--;
        // Clamps at zero so that extra releases cannot let more shots through.
        if (activeShots < 0) {
            activeShots = 0;
        }
    }

    public boolean isUpgraded() {
        return upgraded;
    }
    /**
     * Enabling the upgrade with maxRockets 4 cuts it to 2 and returns DOWNGRADED_ROCKETS.
     * Disabling the upgrade always returns FULLY_USED.
     */
    public RocketLauncher$RocketUpgrade setUpgraded(boolean upgraded) {
        this.upgraded = upgraded;
        if(hasExcessRockets()){
            clampRockets();
            return RocketLauncher$RocketUpgrade.DOWNGRADED_ROCKETS;
        }else{
            return RocketLauncher$RocketUpgrade.FULLY_USED;
        }

    }

    public void addRocket() {
        // While upgraded, a count of 2 goes to 3 and is clamped straight back to 2.
        maxRockets++;
        clampRockets();
    }

    private void clampRockets() {
        if(upgraded && maxRockets>2){
            maxRockets=2;
        }
    }

    private boolean hasExcessRockets() {
        return upgraded&& maxRockets>2;
    }

    public boolean canUpgrade() {
        return !upgraded || maxRockets<2;
    }

    public boolean hasSpareRocket() {
        return maxRockets > 1;
    }

    /**
     * Only clears the flag; maxRockets stays as it is.
     */
    public void removeUpgrade() {
        if(!upgraded){
           throw new RuntimeException("error!");
        }

        upgraded = false;
    }

    public void useRocket() {
        // At least one rocket must remain.
        if(maxRockets<=1){
            throw new RuntimeException("too feew rockets!");
        }
        maxRockets--;
    }
}
