/*
 * A unit hanging under a parachute. init takes a Parachute from the pool, joins it to this unit
 * through a Missile joint and queues it. While attached, onAttachedTick releases the parachute
 * once the first probe point meets solid terrain. After release, onUpdate drifts the unit and lets
 * it fall; it explodes after a long free fall or is removed when its move returns 1. Contact with
 * a player plane calls onCapture, and both explode and onCapture release the parachute.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class  EjectablePlane extends AirUnit2 {

	Parachute parachute;
	protected boolean smokeEnabled;
	private int ticks;
	protected float drift;

	public EjectablePlane() {
	}

	/**
	 * A parachute is spawned and linked to this unit through a Missile joint; showWoundedText
	 * shows the wounded-pilot text.
	 */
	public void init(TerrainGenerator level, int x, int y, Game game,
			boolean showWoundedText) {
		// ticks counts the updates since the unit was last blocked; smoke is on by default.
		init(level, x, y, true, game);
		SoundManager.getInstance().playParachute();
		speed = 30f * game.getSpawnRate();
		Parachute obj = game.objectPool.obtain(Parachute.class);
		obj.init(level, (int) getCenterX(), (int) getCenterY(), game);
		Missile missile = game.objectPool.obtain(Missile.class);
		missile.setup(game.objectPool, obj, this, (obj.getWidth2() / 2),
				obj.getHeight2(), this.halfWidth, halfHeight);
		this.attachTo(missile);
		this.parachute = obj;
		game.queueAdd(obj);

		if (showWoundedText) {
			FloatingText.showOnce(AppContext.getInstance().getString(
					R.string.in_game_wounded_pilot), getCenterX(), getY(),
					game);
		}
		smokeEnabled = true;
		ticks = 0;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!active) {
			return;
		}
		// ticks is an integer, so this means 10 or more updates of free fall. Steering only
		// happens within the first 10 updates after landing or spawning.
		if (ticks > 9.5f) {
			// dont steer
		} else {
			steer();
			this.moveHorizontal(drift);
		}
		final int result = this.moveY(2);

		switch (result) {
		case 0:
			// Blocked after 10 or more falling updates means a hard landing that explodes the
			// unit. Blocked sooner resets the count, so a unit resting on the ground keeps
			// steering.
			if (ticks > 9.5f) {
				this.explode();
			} else {
				ticks = 0;
			}
			break;
		case 1:
			setDead(true);
			eject();
			break;
		default:
			break;
		}
		ticks++;
		// collisions
		checkNearbyTarget();
		emitSmoke();
		onLand();
	}

	private void emitSmoke() {
		// Gives a one-in-80 chance per tick of a single red particle.
		if (smokeEnabled && RandomUtil.nextInt(80) == 0) {
			game.particleSystem.addExplosion(getCenterX(), getCenterY(), new int[] {
					0xffff0000 }, 1);
		}
	}

	protected void steer() {
		// Drift is re-rolled with a one-in-150 chance per call, to -0.2, -0.1, 0, 0.1 or 0.2 when
		// nextInt(5) yields 0 to 4.
		if (RandomUtil.nextInt(150) == 0) {
			drift = (RandomUtil.nextInt(5) - 2) / 10f;
		}
	}

	private void checkNearbyTarget() {
		// collision test

		final PlayerPlane plane = this.game.findCollidingPlayer(this);
		if (plane != null) {
			onCapture(plane);
		}
	}

	@Override
	public void onAttachedTick() {
		final Point2DFloat[] pts = getPoints();
		// While attached, once the first point touches solid ground, it lets go of the parachute.
		if (!terrain.isFree((int) pts[0].x, (int) pts[0].y)) {
			eject();
		}
		checkNearbyTarget();
		emitSmoke();
		onLand();
	}

	void eject() {
		// The null guard makes repeated calls harmless, for example explode followed by a capture.
		if (parachute == null) {
			return;
		}
		detach2();
		parachute.onLand();
		parachute = null;
		fallToGround();
	}

	protected void onCapture(AirUnit2 plane) {
		// Marks the unit dead, releases the parachute and shows the prisoner-exchange text, then
		// reports a completed wave to the game.
		setDead(true);
		eject();
		FloatingText obj = game.objectPool.obtain(FloatingText.class);
		obj.show(
				AppContext.getInstance().getString(
						R.string.in_game_prisoner_exchange), getCenterX(),
				getY(), level, game, 12);
		game.queueAdd(obj);
		SoundManager.getInstance().playPilotCapture();
		game.onWaveComplete();
	}

	@Override
	public void explode() {
		super.explode();
		eject();
	}

	/**
	 * A hook run on every tick in both the attached and free states; it is empty here.
	 */
	protected void onLand() {

	}

}
