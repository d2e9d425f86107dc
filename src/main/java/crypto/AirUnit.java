/*
 * Drives a flying unit that moves sideways until a rocket reaches it. On a hit it either blocks
 * the rocket with flak, explodes, or dives and spins down until it crashes or leaves the level.
 * init must run before use: it resets the combat state and builds inset collision corners. Each
 * frame, onUpdate first destroys any overlapping player plane, then either runs the descent or
 * moves sideways and counts down the flak cooldown. draw shows the cooldown bar and ammo icons
 * only while the unit is not attacking.
 */
package crypto;

import android.graphics.Canvas;
import android.graphics.Color;

import dk.lantevik.airattack.game.Game;

public abstract class AirUnit extends PhysicsObject {
    /**
     * Both chances are read once when the class loads and are used as 1-in-N odds through
     * nextInt(N) == 0.
     */
    private static final int dropChance = AppContext.getInstance().dropChance;
    private static final int diveChance = AppContext.getInstance().diveChance;

    protected boolean attacking;
    protected int cooldown;
    protected int burstCount;
    private int flakLevel;
    private boolean hasBomb;

    float spinRate;
    float speedFactor;
    float descentSpeed;
    float growthFactor;
    boolean grounded;

    private float direction;
    private int fireCounter;
    private int fireDelay;

    /**
     * The four points are kept and reused across init calls, and are then passed to
     * allocatePoints.
     */
    private final Point2DFloat[] corners = new Point2DFloat[]{new Point2DFloat(), new Point2DFloat(), new Point2DFloat(), new Point2DFloat()};


    public void scheduleDestruction()
    {
        // grounded is set before dive so that dive spawns no ejecting plane and updateDescent adds
        // no fire trail.
        grounded = true;
        dive();
    }

    public void init(TerrainGenerator terrain, int zAxis, int type, Game game, int mapLayer, float speed, float xspeed) {
        init(terrain, zAxis, type, false, game, mapLayer, speed, xspeed);
        stuck = true;
        spawned = false;
        Point2DFloat[] corners =this.corners;
        // The corners sit inside 70% of the sprite. For width 100, xInset is 30, so the corner x
        // values are 15 and 70.
        int xInset = Math.round(width - width * 0.7f);
        int yInset = Math.round(height - height * 0.7f);
        corners[0].setPosition(xInset / 2, yInset / 2);
        corners[1].setPosition(xInset / 2, height - yInset);
        corners[2].setPosition(width - xInset, yInset / 2);
        corners[3].setPosition(width - xInset, height - yInset);
        allocatePoints(corners);
        this.attacking = false;
        direction = 1f;
        grounded = false;
        flakLevel = 0;
        burstCount = 0;
        cooldown = 0;
        hasBomb = false;

        // A unit placed so that x plus getWidth2() passes the level width starts moving left.
        if (getX() + getWidth2() > level.getWidth()) {
            direction = -1f;
        }
    }

    public void attack(RocketShot rocket) {
        // An attacking unit explodes on a second hit. With no flak, or with the cooldown running,
        // it dives at 1-in-diveChance odds and otherwise explodes. Only flak with no cooldown
        // blocks the rocket.
        if (attacking) {
            explode();
        } else if (flakLevel == 0 || cooldown != 0) {
            if (RandomUtil.nextInt(diveChance) ==0)
                dive();
            else
                explode();
        } else {
            attackTarget(rocket);
        }
    }

    protected void explode() {
        setDead(true);
        game.particleSystem.addExplosion(getCenterX(), getCenterY(), pixelMask, halfWidth);
        for (int i = 0; i < 2; i++) {
            game.particleSystem.addFire(getCenterX(), getCenterY(), this.halfWidth * 3);
        }

        SoundManager.getInstance().playCrash();
    }

    public void dive() {
        this.stuck=false;
        this.spawned=true;
        this.attacking = true;
        // Two of the five outcomes set a spin direction. The other three leave descentSpeed at
        // whatever value it already had.
        switch (RandomUtil.nextInt(5))
        {
            case 0:
                descentSpeed = -0.01f;
                break;
            case 1:
                descentSpeed = 0.01f;
                break;
            default:
                break;
        }

        this.spinRate = 0.01f;
        // Gives 1.1, 1.2 or 1.3.
        this.growthFactor =( 1 + (float) (RandomUtil.nextInt(3)+1 )/ 10f );
        speedFactor =1.0f;

        if (this instanceof AbstractLauncher)
        {
            // A unit that is launching gets speedFactor 0, so its sideways step in updateDescent
            // is zero.
            if (((AbstractLauncher)this).launching)
            {
                speedFactor = 0.0f;
            }
        }

        // No plane ejects from a grounded unit.
        if (RandomUtil.nextInt(dropChance) ==0 && !grounded) {
            EjectablePlane falling = game.objectPool.obtain(EjectablePlane.class);
            falling.init(level, (int) getCenterX(), (int) getCenterY(), game, true);
            game.queueAdd(falling);
        }
    }

    @Override
    public void onUpdate() {
        detachOverlay();

        if (attacking) {
            updateDescent();
        } else {
            moveX(direction);
            // The cooldown counts down only while the unit is flying level.
            if (cooldown>0) cooldown--;
        }
    }

    protected void detachOverlay() {
        PlayerPlane plane = game.findCollidingPlayer(this);
        if (plane != null)
        {
            plane.explode();
        }
    }

    @Override
    public boolean isFacingLeft() {
        return direction < 0f;
    }

    protected void updateDescent() {
        if (!grounded)
        {
            game.particleSystem.addFire(getCenterX(), getCenterY(), getWidth2() / 4);
        }

        // the vertical move only happens when the horizontal one succeeded
        if (moveX(speedFactor * direction) == 0 || moveY(Math.min(spinRate *= growthFactor, 1.5f)) == 0) {
            setDead(true);
            // A blocked unit explodes one time in three. Otherwise it is drawn into the terrain
            // and plays the crash-landing sound.
            if (RandomUtil.nextInt(3) == 0) {
                explode();
            } else {
                level.addSprite(this);
                SoundManager.getInstance().playCrashLand();
            }
        }

        // The spin speeds up by a tenth of the growth margin each frame: 1.2 gives a factor of
        // 1.02.
        descentSpeed = descentSpeed * ((growthFactor - 1) / 10 + 1);
        addRotation(descentSpeed);

        // The unit is removed once its centre leaves the level: more than half of getWidth2() past
        // either side, above the top, or below the bottom.
        if (getCenterX() > level.getWidth() + getWidth2() / 2 || getCenterX() < 0 - getWidth2() / 2 || getCenterY() < 0 || getCenterY() > level.getHeight()) {
            setDead(true);
        }
    }

    private void attackTarget(RocketShot rocket) {
        // The rocket dies and the unit survives, but the cooldown now blocks further flak until it
        // reaches zero.
        SoundManager.getInstance().playBombExplosion();
        cooldown = getCooldownTime();
        rocket.setDead(true);
        game.particleSystem.addExplosion(rocket.getCenterX(), rocket.getCenterY(), rocket.pixelMask, 10);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!attacking) {
            drawHealthBar(canvas);
            drawAmmo(canvas);
        }
    }

    private void drawHealthBar(Canvas canvas) {
        if (cooldown != 0 && !isDead() && !attacking) {
            int performPercentage = getCooldownTime() - cooldown;
            // The bar fills from 0 to 1 as the cooldown runs out. With flakLevel 1 the time is
            // 145, so at cooldown 145 the fill is 0.
            float hit = performPercentage/(float)getCooldownTime();
            Renderer.drawBar(canvas, (int) getCenterX(), (int) getY() + 5, hit, Color.GRAY, Color.WHITE);
        }
    }

    private void drawAmmo(Canvas canvas) {
        int indent = 0;
        // Icons are drawn left to right, 6 px apart: flak first, then burst, then bomb.
        for (int i = 0; i < flakLevel; i++) {
            Renderer.drawImage(canvas, 16, (int) getX() + indent, (int) getY());
            indent += 6;
        }
        for (int i = 0; i < burstCount; i++) {
            Renderer.drawImage(canvas, 14, (int) getX() + indent, (int) getY());
            indent += 6;
        }
        if (hasBomb) {
            Renderer.drawImage(canvas, 15, (int) getX() + indent, (int) getY());
        }
    }

    public void setFlakLevel(int flakLevel) {
        // Values of zero or below are ignored, and values above 2 throw.
        if (flakLevel > 0) {
            if (flakLevel > 2) {
                throw new RuntimeException("flaklevel can be max 2 - is was: " + flakLevel);
            }
            this.flakLevel = flakLevel;
        }
    }

    public void setFireRate(int fireRate) {
        if (fireRate > 0) {
            if (fireRate > 3) {
                throw new RuntimeException("firerate can only be set to 1 or 2 or 3. was: " + fireRate);
            }
            burstCount = fireRate;
            // The fire delay base is divided by 2^fireRate and truncated, so rate 2 turns a base
            // of 100 into 25. This also resets fireCounter.
            setCooldownBase((int) (getCooldownBase() / Math.pow(2, fireRate)));
        }
    }

    public void toggleDirection() {
        if (direction < 0)
            direction = 1f;
        else
            direction =-1f;
    }

    public float getDirection() {
        return direction;
    }

    public void slowDown()
    {
        // The sign survives, so isFacingLeft and toggleDirection still work, but each moveX step
        // becomes a thousandth as large.
        direction/=1000;
    }

    private int getCooldownTime() {
        // flakLevel 0, 1 and 2 give 180, 145 and 75 frames.
        return (int) (215 - Math.pow(2, flakLevel) * 35);
    }

    protected boolean shouldFire() {
        // The counter is read before the decrement. Starting from 3, this returns false three
        // times, then true on the fourth call, and then draws a new delay.
        if (fireCounter-- > 0)
        {
            return false;
        }
        fireCounter = randomFireDelay();
        return true;
    }

    private int randomFireDelay() {
        // This is always even, between 0 and 2 × (base − 1). The base must be positive for
        // nextInt.
        return RandomUtil.nextInt(getCooldownBase())*2;
    }

    public void enableBomb(boolean shouldEnable) {
        if (shouldEnable) {
            hasBomb = true;
            // Each enabling call raises speed by 60%.
            speed *= 1.6;
        }
    }

    protected void setCooldownBase(int fireDelay) {
        this.fireDelay = fireDelay;
        // Drawing a new delay here makes the new base take effect at once, not after the old
        // countdown ends.
        fireCounter = randomFireDelay();
    }

    protected int getCooldownBase() {
        return fireDelay;
    }
}
