/*
 * Player rocket fired from a RocketLauncher. Each update it moves as a Projectile, then hits every
 * aircraft, every not-yet-destroyed EjectablePlane and every countdown target it overlaps,
 * stopping early when alive is false, and finally leaves a trail. Moving more than 50 pixels past
 * either side, or above the top or below the bottom, kills it, and the first death of each rocket
 * tells its launcher to release the shot.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.objects.weapons.RocketLauncher;

import java.util.List;

public class RocketShot extends Projectile {
    int screenWidth;
    RocketLauncher launcher;
    boolean alive;

    /**
     * alive false makes the rocket die at its first hit; true lets it pass through.
     */
    public void launch(TerrainGenerator terrain, float startX, float startY, int targetX, int targetY, Game game, RocketLauncher launcher, boolean alive) {
        launch(
                terrain,
                startX,
                startY,
                targetX,
                targetY,
                game,
                AppContext.get().getBitmap(),
                computeHitRange(),
                6 * game.getBaseSpawnRate(),
                3
        );
        this.launcher = launcher;
        this.alive = alive;
        // Horizontal bound for the off-screen check.
        this.screenWidth = terrain.getWidth();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        List<AirUnit> airUnits = game.collidesWithAirCrafts(this);
        int unitCount = airUnits.size();
        for (int i = 0; i < unitCount; i++) {
            // attack runs before the alive check, so even a rocket that dies on contact damages
            // the first aircraft it meets.
            airUnits.get(i).attack(this);
            if (!this.alive) {
                SoundManager.getInstance().playRocketExplosion();
                setDead(true);
                break;
            }
        }

        List<AirUnit2> unitList = game.collidesWithSoldiers(this);
        int soldierCount = unitList.size();
        for (int i = 0; i < soldierCount; i++) {
            AirUnit2 unit = unitList.get(i);
            // Only EjectablePlane soldiers react; other AirUnit2 instances are passed through.
            if (unit instanceof EjectablePlane) {
                EjectablePlane plane = (EjectablePlane) unit;
                if (!plane.destroyed) {
                    plane.explode();
                    if (!this.alive) {
                        SoundManager.getInstance().playRocketExplosion();
                        setDead(true);
                        break;
                    }
                }
            }
        }

        List<CountdownTarget> targetList = game.collidesWithBombs(this);
        int bombCount = targetList.size();
        for (int i = 0; i < bombCount; i++) {
            targetList.get(i).fire();
            if (!this.alive) {
                setDead(true);
                break;
            }
        }

        Point2DFloat rearPoint = getRearPoint();
        game.particleSystem.addTrail(rearPoint.x, rearPoint.y, -velocityX, -velocityY);
    }

    @Override
    protected void handleOutcome(int result) {
        switch (result) {
            case 0:
                impact();
                break;
            case 1:
                int x = (int) getCenterX();
                int y = (int) getCenterY();
                // Result 1 kills the rocket only outside a 50-pixel margin left or right, or
                // outside 0..height vertically; with width 800, x = 840 survives and x = 851 dies.
                if (x < -50 || x > screenWidth + 50 || y < 0 || y > level.getHeight())
                    setDead(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDead(boolean dead) {
        // The guard makes launcher.releaseShot run once per rocket, although impact and the
        // collision loops can all call setDead in the same frame.
        if (isDead()) return;
        super.setDead(dead);
        launcher.releaseShot();
    }

    @Override
    protected void impact() {
        // Before the normal impact, a countdown-enabled bomb at the rocket's position is detonated
        // with true.
        CountdownTarget target = game.findBombAt((int) getX(), (int) getY(), kind);
        if (target != null && target.isCountdownEnabled())
            target.detonate(true);
        super.impact();
    }

    private static int computeHitRange() {
        // Ten pixels at the render scale.
        return (int) (Renderer.getScale() * 10);
    }
}
