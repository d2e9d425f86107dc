/*
 * A pooled physics object kept near a target plane's launcher: steerToward moves it, pulls it back
 * onto a circle of turnRadius around the launcher when farther out, and makes the target aim at
 * its center. predictTarget shifts it by how far the launcher moved since the previous call.
 * setTarget must run first, since the other methods dereference target.
 */
package crypto;

import dk.lantevik.airattack.objects.weapons.RocketLauncher;

public class SeekingRocket extends PhysicsObject {
	private final float turnRadius = 90 * Renderer.getScale();
	/**
	 * Squared once so steerToward compares distances without a square root.
	 */
	private final float turnRadiusSq = turnRadius * turnRadius;

	private PlayerPlane target;
	MutableVector2 prevTargetPos;

	MutableVector2 launcherPos = new MutableVector2();
	MutableVector2 ownPos = new MutableVector2();
	MutableVector2 steerVector = new MutableVector2();
	MutableVector2 targetVelocity = new MutableVector2();

	public void setTarget(PlayerPlane target) {
		this.target = target;
		predictTarget();
	}

	public void steerToward(float targetX, float targetY) {
		stuck = true;
		moveX(targetX);
		moveY(targetY);

		RocketLauncher launcher = target.getLauncher();
		launcherPos.setXY(launcher.getCenterX(), launcher.getCenterY());
		ownPos.setXY(getCenterX(), getCenterY());

		if (launcherPos.distanceSquared(ownPos) > turnRadiusSq) {
			steerVector.set(ownPos);
			steerVector.subtract(launcherPos);
			steerVector.normalizeAndScale(turnRadius);
			// With a radius of 90 and the object 120 away, it is moved to 90 along the same
			// direction from the launcher.
			setPosition(launcherPos.getX() + steerVector.getX(), launcherPos.getY() + steerVector.getY(), true);
		}

		target.aim((int)getCenterX(), (int)getCenterY());
	}

	public void predictTarget() {
		// first position to store (next call will do the real prediction)
		if (prevTargetPos == null) {
			// The first call only records the target's center; shifting starts on the next call.
			prevTargetPos = new MutableVector2(target.getCenterX(), target.getCenterY());
			return;
		}

		targetVelocity.setXY(target.getLauncher().getCenterX(), target.getLauncher().getCenterY());
		targetVelocity.subtract(prevTargetPos);
		posX += targetVelocity.getX();
		posY += targetVelocity.getY();
		prevTargetPos.setXY(target.getLauncher().getCenterX(), target.getLauncher().getCenterY());
		target.aim((int)getCenterX(), (int)getCenterY());
	}

	@Override
	public void attach(ObjectPool pool) {
		super.attach(pool);
		// Cleared so a reused instance takes the first-call path again.
		prevTargetPos = null;
		targetVelocity = new MutableVector2();
		target = null;
	}
}
