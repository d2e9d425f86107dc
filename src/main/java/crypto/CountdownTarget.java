/*
 * Base for falling bombs. Each init rolls a one-in-80 chance (nextInt(80) == 0) to make a dud that
 * uses a countdown. A normal bomb spins, falls and detonates when its move returns 0 or when it
 * touches a soldier. A dud falls until it lands and starts a two-second countdown the first time a
 * soldier touches it. updateCountdown plays a tick sound per second and detonates when the time
 * runs out, and draw shows the remaining digit above the bomb. Subclasses replace detonate and
 * fire.
 */
package crypto;

import android.graphics.Canvas;

import dk.lantevik.airattack.game.Game;

public abstract class CountdownTarget extends PhysicsObject {

	/**
	 * The labels "0" to "9" are built once, so draw does not build a string every frame.
	 */
	private static final String[] digitLabels = new String[10];
	static {
		for (int i = 0; i < digitLabels.length; i++) {
			digitLabels[i] = "" + i;
		}
	}

	final int radius = (int) (25 * Renderer.getScale());
	private boolean countingDown;
	private int secondsLeft;
	private long countdownStartMillis;
	private final Point2DFloat velocity = new Point2DFloat();
	private final Point2DFloat gravity = new Point2DFloat();
	private final Point2DFloat[] pathPoints = new Point2DFloat[2];
	private final int[] frameId = new int[1];
	protected boolean countdownEnabled;
	private float speedScale;

	public CountdownTarget() {
	}

	public void init(TerrainGenerator level, int x, int y, Game game) {
		boolean countdown = RandomUtil.nextInt(80) == 0;
		initWithDelay(level, x, y, game, 1f, countdown);
	}

	public void initScaled(TerrainGenerator level, int x, int y, Game game,
			float speedScale) {
		boolean countdown = RandomUtil.nextInt(80) == 0;
		initWithDelay(level, x, y, game, speedScale, countdown);
	}

	public void initWithDelay(TerrainGenerator level, int x, int y, Game game,
			float speedScale, boolean countdown) {
		// The speed from the shared init is overwritten on the next lines. secondsLeft starts at 2
		// so that the first change is noticed one second into the countdown.
		init(level, x, y, true, game);
		this.speedScale = speedScale;
		this.speed = 30f * game.getSpawnRate();
		countdownEnabled = countdown;
		countingDown = false;
		secondsLeft = 2;
		addRotation(-1.5f);

		// Despite their names, these two points are collision probes at the bottom centre and top
		// centre of the bomb.
		velocity.setPosition(halfWidth, height);
		gravity.setPosition(halfWidth, 0);
		pathPoints[0] = velocity;
		pathPoints[1] = gravity;
		allocatePoints(pathPoints);
		// A bomb spawned inside terrain detonates at once.
		if (!isFree()) {
			detonate(true);
		}
	}

	@Override
	public void onUpdate() {
		if (!countdownEnabled) {
			addRotation(0.1f);
			int ydir = moveYAggressive(speedScale, false);
			// A result of 0 detonates. A result of 1 removes the bomb only when its Y is above
			// zero.
			switch (ydir) {
			case 0:
				detonate(true);
				break;
			case 1:
				if (getY() > 0) {
					setDead(true);
				}
				break;
			}
			final AirUnit2 player = game.findFirstSoldierCollision(this);
			if (player != null) {
				player.explode();
				detonate(false);
			}
		} else {
			tickCountdown();
		}
	}

	private void tickCountdown() {
		updateCountdown();
		final AirUnit2 player = game.findFirstSoldierCollision(this);
		if (player != null) {
			startCountdown();
		}
		int direction = moveYAggressive(1f, false);
		// A result of 0 returns before the rotation step, so a landed dud stops spinning while it
		// waits for a soldier.
		switch (direction) {
		case 0:
			return;
		case 1:
			setDead(true);
			break;
		}
		addRotation(0.1f);
	}

	private void updateCountdown() {
		if (!countingDown) {
			return;
		}
		final long now = System.currentTimeMillis();
		// Integer division of the elapsed milliseconds: at 1500 ms the value is 1 and a tick
		// plays, at 2000 ms it is 0 and a tick plays, and at 3000 ms it is -1 and the bomb
		// detonates.
		final long seconds = 2 - (now - countdownStartMillis) / 1000;
		if (seconds != secondsLeft) {
			if (seconds <= -1) {
				detonate(false);
			} else {
				secondsLeft = (int) seconds;
				SoundManager.getInstance().playDudBombTick();
			}
		}
	}

	private void startCountdown() {
		// Repeated soldier contact on later ticks must not restart the timer.
		if (countingDown) {
			return;
		}
		countingDown = true;
		countdownStartMillis = System.currentTimeMillis();
		SoundManager.getInstance().playDudBombTick();
	}

	void detonate(boolean bom) {
		if (bom) {
			// With bom true, the particles take the terrain value at the blocked point; otherwise
			// they take the bomb's own pixel mask.
			frameId[0] = level.getTerrainAt(blockedX, blockedY);
			game.particleSystem.addExplosion(getCenterX(), getCenterY(), frameId,
					radius);
		} else {
			game.particleSystem.addExplosion(getCenterX(), getCenterY(), pixelMask,
					radius);
		}
		// Carves the terrain in the blast radius, then damages soldiers in that same radius.
		game.world.placeTile((int) getCenterX(), (int) getCenterY(), radius,
				false);
		setDead(true);
		game.damageSoldiersInRadius((int) getCenterX(), (int) getCenterY(),
				radius);
		SoundManager.getInstance().playBombExplosion();
	}

	public boolean isCountdownEnabled() {
		return countdownEnabled;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (countingDown) {
			// secondsLeft is only ever 0 to 2 here, so the index stays inside digitLabels.
			Renderer.drawCenteredText(canvas, digitLabels[secondsLeft], 12,
					(int) getY() - 10, (int) getCenterX());
		}
	}

	abstract void fire();
}
