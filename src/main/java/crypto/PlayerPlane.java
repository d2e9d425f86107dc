/*
 * Player-controlled unit built on AirUnit2's death and breath handling. spawn attaches a pooled
 * RocketLauncher and resets jump state; onUpdate applies gravity, refills jumps on landing, starts
 * the exploding sequence after a fall below the level, and otherwise runs either the momentum of a
 * launch (swinging) or a horizontal walk (spin). Touch input arrives through aim, aimAndFire,
 * swingToward, launch and tryLaunch, and the actual shot waits for the next active update through
 * waitingForRelease. tick can stamp terrain near the unit and steers a SeekingRocket tether from
 * tilt input, and finishDestroy spends a game reserve to respawn instead of dying.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.objects.weapons.RocketLauncher;
import dk.lantevik.airattackfull.R;

public class PlayerPlane extends AirUnit2 {
    private RocketLauncher launcher;
    private boolean facingLeft;
    /**
     * True during a launch arc; onUpdate then runs updateMomentum in place of gravity and walking.
     */
    private boolean swinging;
    private float velocityX;
    private float velocityY;
    /**
     * Horizontal step per update while walking; negative moves left.
     */
    private float spin;
    /**
     * Frames left in a timed walk from tryLaunch; walks from swingToward leave spinning false and
     * last until stopped.
     */
    private int spinFrames;
    private boolean spinning;
    private boolean hovering;
    private boolean forceTracking;
    public int slot;
    protected int jumpsLeft;
    /**
     * Integer.MAX_VALUE means unlimited jumps.
     */
    protected int maxJumps;
    public SeekingRocket tether;
    /**
     * A non-zero tilt steers the tether after each tick, scaled by 70.
     */
    public float tiltX;
    public float tiltY;
    /**
     * While set, every tick calls queueRelease.
     */
    public boolean pendingAim;
    /**
     * Set by the aiming calls; the launcher fires on the next update where the unit is active.
     */
    private boolean waitingForRelease;
    /**
     * Five pixels at the render scale, used by tick as both the tile size and the offset distance.
     */
    private final int pixelScale = (int) (Renderer.getScale() * 5);
    /**
     * Only the direction of offset matters, because tick rescales it to pixelScale.
     */
    public MutableVector2 offset = new MutableVector2();
    /**
     * Reused on every tick so no vectors are allocated per frame.
     */
    private final MutableVector2 scratchA = new MutableVector2();
    private final MutableVector2 scratchB = new MutableVector2();

    public void spawn(TerrainGenerator terrain, int x, int y, Game game, int slot) {
        init(terrain, x, y, false, game);
        this.slot = slot;
        boundsIgnored = false;
        float rate = game.getBaseSpawnRate();
        speed = rate * 15;

        RocketLauncher launcher = game.objectPool.obtain(RocketLauncher.class);
        launcher.attachTo(this, game, level, true);
        this.launcher = launcher;

        // A fall speed of 1 to start; gravity builds it to at most 2.
        velocityY = 1;
        // Two jumps are allowed before landing refills them.
        maxJumps = 2;
        jumpsLeft = maxJumps;
        waitingForRelease = false;
        hovering = false;
        tiltX = 0;
        tiltY = 0;
        pendingAim = false;
    }

    public RocketLauncher getLauncher() {
        return launcher;
    }

    public void grantUnlimitedJumps() {
        maxJumps = Integer.MAX_VALUE;
    }

    public boolean isJumpLimited() {
        return maxJumps != Integer.MAX_VALUE;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // A shot queued while the death animation runs fires only once the unit is active again.
        if (waitingForRelease && active) {
            launcher.fire();
            waitingForRelease = false;
        }

        if (swinging) {
            updateMomentum();
            return;
        }

        // Nothing moves while the destroyed or exploding animation runs.
        if (!active) return;

        // Gravity adds 0.2 per frame up to 2, so from 1 it reaches the cap after five frames.
        velocityY = Math.min(2, velocityY + 0.2f);

        // Result 0 is handled as landing and resets jumps and fall speed; result 1 at or below the
        // level's bottom edge starts the exploding sequence.
        switch (moveY(velocityY)) {
            case 0:
                jumpsLeft = maxJumps;
                velocityY = 1;
                break;
            case 1:
                if (getY() >= level.getHeight()) {
                    startExploding();
                    return;
                }
                break;
            default:
                break;
        }

        // Timed walks from tryLaunch count spinFrames down to zero; untimed ones from swingToward
        // continue until stopSwing or cancelSwing.
        if (spin != 0) {
            moveHorizontal(spin);
            if (spinning) {
                spinFrames--;
                if (spinFrames == 0) {
                    spin = 0;
                    spinning = false;
                }
            }
        }
    }

    private void updateMomentum() {
        int yResult = moveY(velocityY);
        // Result 2 on the vertical step keeps the arc going; a horizontal-only 2 keeps it only
        // while velocityY is at or below zero, that is while rising or level.
        if ((moveHorizontal(velocityX) == 2 || yResult == 2) &&
                (yResult == 2 || velocityY <= 0)) {
            // Drag removes 5% of each component's square, so velocityX 4 loses 0.8 and becomes
            // 3.2.
            float damping = velocityX * velocityX * 0.05f;
            if (velocityX < 0) velocityX = velocityX + damping;
            else velocityX = velocityX - damping;

            damping = velocityY * velocityY * 0.05f;
            if (velocityY < 0) velocityY = velocityY + damping;
            else velocityY = velocityY - damping;
            // Gravity adds 0.2 after a vertical step with result 2, or 0.1 when only the
            // horizontal step returned 2.
            velocityY += yResult == 2 ? 0.2f : 0.1f;
        } else {
            // Any other outcome ends the arc, and normal gravity takes over on the next update.
            swinging = false;
        }
    }

    /**
     * Loses one upgrade, then returns to the top centre of the level, upright, with full breath
     * and 100 invulnerable frames.
     */
    public void respawn() {
        dropUpgrades();

        setRotation(0);
        setPosition(level.getWidth() / 2, 0, true);
        invulnerableTimer = 100;
        breathTimer = 80;
        jumpsLeft = maxJumps;
        velocityY = 1;
        swinging = false;
    }

    private void dropUpgrades() {
        String message = null;
        // Each of up to 100 rounds rolls 1 in 3 for losing unlimited jumps (back to 2), else 1 in
        // 2 for losing the rocket upgrade, else falls back to using up a spare rocket; a round
        // whose loss does not apply draws again. If nothing can be lost, message stays null and no
        // text appears.
        for (int i = 0; i < 100 && message == null; i++) {
            if (RandomUtil.nextInt(3) == 0 && !isJumpLimited()) {
                maxJumps = 2;
                message = AppContext.get().getString(R.string.lost_multi_jump_boots);
            } else if (RandomUtil.nextInt(2) == 0 && getLauncher().isUpgraded()) {
                getLauncher().removeUpgrade();
                message = AppContext.get().getString(R.string.lost_penetrating_rockets);
            } else if (getLauncher().hasSpareRocket()) {
                getLauncher().useRocket();
                message = AppContext.get().getString(R.string.lost_one_rocket);
            }
        }
        if (message != null) {
            FloatingText text = game.objectPool.obtain(FloatingText.class);
            text.show(message, getCenterX(), getY(), level, game, 12);
            game.queueAdd(text);
        }
    }

    public void aimAndFire(int clickX, int clickY) {
        // Drops any tether so manual aiming takes over; the shot itself waits for onUpdate.
        detachTether();
        facingLeft = clickX < getCenterX();
        launcher.aimAt(clickX, clickY);
        waitingForRelease = true;
    }

    public void queueRelease() {
        // Creates the tether if needed, then defers a shot to the next active update.
        attachTether();
        waitingForRelease = true;
    }

    public void aim(int clickX, int clickY) {
        facingLeft = clickX < getCenterX();
        launcher.aimAt(clickX, clickY);
    }

    @Override
    protected void finishDestroy() {
        // A death with reserve left costs one and respawns; with none left the unit dies, its
        // tether is killed and it leaves the wave spawner.
        if (game.reserve > 0) {
            game.reserve--;
            // finishDestroy is reached only after the destroyed or exploding flag is cleared, so
            // the respawned unit is active on its next update.
            respawn();
        } else {
            super.finishDestroy();
            if (tether != null) tether.setDead(true);
            game.waveSpawner.unregister(this);
        }
    }

    @Override
    public boolean isFacingLeft() {
        return facingLeft;
    }

    private void swingLeft() {
        facingLeft = true;
        spin = -1.2f;
    }

    private void swingRight() {
        facingLeft = false;
        spin = 1.2f;
    }

    public void swingToward(int touchX) {
        // cancelSwing also clears spinning, so this walk lasts until stopSwing or the next cancel.
        cancelSwing();
        if (touchX < getCenterX()) swingLeft();
        else swingRight();
    }

    public void stopSwing() {
        spin = 0;
    }

    public void cancelSwing() {
        spin = 0;
        if (swinging) {
            swinging = false;
            // Caps upward speed when a launch is interrupted, so -5 becomes -2.25; downward speed
            // is kept.
            velocityY = Math.max(velocityY, -2.25f);
        }
        spinning = false;
    }

    public void launch(float velX, float velY) {
        // Needs a jump left; otherwise the call does nothing.
        if (jumpsLeft > 0) {
            cancelSwing();
            facingLeft = velX < 0;
            swinging = true;
            jumpsLeft--;
            velocityY = velY;
            velocityX = velX;
            // Steeper throws go faster: ratio is |velY/velX| capped at 3 (3 for a vertical throw)
            // and speed is ratio/4 + 1, between 1 and 1.75. The last jump scales to speed×2.6−0.8
            // and earlier ones to speed+2.6, so a 45° throw (speed 1.25) gets length 3.85 with
            // jumps left and 2.45 on the last jump.
            float ratio = velX != 0 ? Math.min(Math.abs(velY / velX), 3) : 3;
            float speed = ratio / 4 + 1;
            if (jumpsLeft == 0) scaleVelocity(speed * 2.6f - 0.8f);
            else scaleVelocity(speed + 2.6f);
        }
    }

    public void tryLaunch(float slideX, float slideY) {
        // A slide with a vertical part jumps while jumps remain; a horizontal-only slide, or any
        // slide once jumps run out, starts a 15-frame walk at 1.2 per frame toward slideX; with no
        // jumps left and slideX 0 nothing happens.
        if (jumpsLeft > 0 && slideY != 0) {
            launch(slideX, slideY);
        } else if (slideX != 0) {
            swinging = false;
            cancelSwing();
            facingLeft = slideX < 0;
            spin = facingLeft ? -1.2f : 1.2f;
            spinFrames = 15;
            spinning = true;
        }
    }

    private void scaleVelocity(float desiredLength) {
        float length = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        // A zero vector is left as it is, which avoids division by zero; (3, 4) with desired
        // length 10 becomes (6, 8).
        if (length != 0) {
            float scale = desiredLength / length;
            velocityX *= scale;
            velocityY *= scale;
        }
    }

    @Override
    public boolean tick() {
        // While hovering or forced, stamps a tile one pixelScale above the first point, moved one
        // pixelScale further along offset when offset is non-zero.
        if (isHovering() || forceTracking) {
            Point2DFloat position = getPoints()[0];
            scratchA.setXY(position.x, position.y - pixelScale);
            scratchB.set(offset);
            // A zero offset is not normalised, so the tile then sits straight above.
            if (scratchB.lengthSquared() != 0) scratchB.normalizeAndScale(pixelScale);
            scratchA.add(scratchB);
            level.placeTile((int) scratchA.getX(), (int) scratchA.getY(), pixelScale, false);
        }

        if (tether != null) tether.predictTarget();

        boolean alive = super.tick();
        applyPendingInput();
        return alive;
    }

    private void applyPendingInput() {
        if (tiltX != 0 || tiltY != 0) {
            attachTether();
            // Tilt is scaled by 70 into a steering offset, so tilt (0.5, -1) steers by (35, -70).
            tether.steerToward(tiltX * 70, tiltY * 70);
        }
        if (pendingAim) queueRelease();
    }

    public boolean isHovering() {
        return hovering;
    }

    public void setHovering(boolean hovering) {
        this.hovering = hovering;
    }

    public void setForceTracking(boolean b) {
        this.forceTracking = b;
    }

    public void attachTether() {
        if (tether == null) {
            SeekingRocket rocket = game.objectPool.obtain(SeekingRocket.class);
            // The rocket starts 33 scaled pixels above the unit's top and targets this plane;
            // later calls keep the existing tether.
            rocket.init(level, getCenterX(), getY() - Renderer.getScale() * 33, true, game);
            rocket.setTarget(this);
            game.queueAdd(rocket);
            tether = rocket;
        }
    }

    public void detachTether() {
        // Clearing the reference lets attachTether create a fresh rocket later.
        if (tether != null) {
            tether.setDead(true);
            tether = null;
        }
    }
}
