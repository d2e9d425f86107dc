/*
 * Descends on each tick with moveYAggressive, drifts sideways with a randomly re-rolled drift, and
 * ends through onLand when it leaves the level sideways or touches a rocket, a shot or a bomb.
 * onLand ejects the first child, cast to EjectablePlane, and then dissolves the parachute. Timing
 * samples are recorded only while Logger.yieldChecks is on.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

import java.util.List;

public class Parachute extends PhysicsObject {


    float drift = 0;

    public void init(TerrainGenerator level, int x, int y, Game game) {
        super.init(level, x, y, true, game);
        // Replaces the default speed set by super.init, scaling it with the spawn rate.
        speed = game.getSpawnRate() * 30f;
    }

    @Override
    public void onUpdate() {
        long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        if ( RandomUtil.nextInt(10) == 0) {
            // On one tick in ten the drift is re-rolled to one of -0.2, -0.1, 0, 0.1 or 0.2.
            drift = (RandomUtil.nextInt(5) - 2) / 10f;
        }
        // A result of 1 means out of bounds, so the parachute is removed without ejecting its
        // passenger; blocked and moved results fall through.
        switch ( moveYAggressive(0.3f, false) ) {
            case 1:
                setDead(true);
                break;
        }
        // moveX returns 1 when the position after the move is out of bounds, which ejects the
        // passenger.
        if ( moveX(drift) == 1 ) {
            onLand();
        }
        if ( Logger.yieldChecks ) {
            start = TimingTracker.record(start, "childmove - parachute - movement", 48f);
        }
        final List<PhysicsObject> hitObjects = game.collidesWith(this);
        PhysicsObject o;
        final int size = hitObjects.size();
        for (int i=0; i<size; i++) {
            o = hitObjects.get(i);
            if ( o instanceof RocketShot || o instanceof BombShot || o instanceof Rocket) {
                onLand();
            }
        }
        if ( Logger.yieldChecks ) {
            start = TimingTracker.record(start, "childmove - parachute - collision others", 48.1);
        }
        final List<?> hitBombs = game.collidesWithBombs(this);
        if ( hitBombs.size() > 0 ) {
            onLand();
        }
        if ( Logger.yieldChecks ) {
            TimingTracker.record(start, "childmove - parachute - collision bomb", 48.2);
        }
    }

    void onLand() {
        // Only the first child is treated as the passenger, and it has to be an EjectablePlane for
        // the cast to succeed.
        if ( getChildren().size() != 0 ) {
            EjectablePlane ejectable = (EjectablePlane)getChildren().get(0);
            ejectable.eject();
        }
        setDead(true);
        game.particleSystem.addDissolve(getCenterX(), getCenterY(), width);
    }


}
