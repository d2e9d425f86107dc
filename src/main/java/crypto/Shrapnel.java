/*
 * A bouncing fragment thrown in a random direction. Each update adds 0.15 of gravity, then moves
 * vertically and horizontally; a blocked move either explodes the fragment (a 50% chance when
 * canShoot is set) or reflects and damps its velocity. Bounce sounds stop after the tenth bounce
 * across both axes. A soldier that the fragment touches after moving explodes.
 */
package crypto;

import android.graphics.Bitmap;

import dk.lantevik.airattack.game.Game;

public class Shrapnel extends PhysicsObject {

	float velocityX, velocityY;

	protected float damping;
	protected boolean canShoot;
	private int bounceCount2 = 0;
	/**
	 * 20 at scale 1. The blast carves terrain with half of this radius and damages soldiers within
	 * the full value.
	 */
	private final int particleCount = (int) (20 * Renderer.getScale());
	private final int[] frameIds = new int[1];

	public Shrapnel() {
	}

	public void init(TerrainGenerator level, int x, int y, Game game) {
		initWithSprite(level, x, y, game, AppContext.getInstance()
				.getShrapnelBitmap(), 0.7f);
	}

	public void initWithSprite(TerrainGenerator level, int x, int y, Game game,
			Bitmap bitmap, float speedScale) {
		init(level, x, y, true, game);
		// Picks a random angle from 0 to 2π radians and a speed from 3 to 4.5, then scales the
		// speed by speedScale; 0.7 gives 2.1 to 3.15.
		final float velocity = RandomUtil.nextFloat() * 3.1415927f * 2;
		float vel = 3.0f + RandomUtil.nextFloat() * 1.5f;
		vel *= speedScale;
		velocityX = vel * (float) Math.cos(velocity);
		velocityY = vel * (float) Math.sin(velocity);
		this.speed = 10 * game.getSpawnRate();
		// A fragment spawned inside terrain falls to the ground first.
		if (!isFree()) {
			fallToGround();
		}
		canShoot = true;
		damping = 1.5f;
	}

	void explode() {
		final int[] pixels = frameIds;
		// The particles take the terrain value at the blocked point, so they match the surface
		// that was hit.
		pixels[0] = level.getTerrainAt(blockedX, blockedY);

		game.particleSystem
				.addExplosion(getCenterX(), getCenterY(), pixels, particleCount);
		game.world.placeTile((int) getCenterX(), (int) getCenterY(),
				particleCount / 2, false);
		this.setDead(true);
		game.damageSoldiersInRadius((int) getCenterX(), (int) getCenterY(),
				particleCount);
		SoundManager.getInstance().playClusterFragmentExplode();
	}

	@Override
	public void onUpdate() {
		velocityY += 0.15f;
		// Zeroes horizontal speeds smaller than 0.15 in magnitude, so slow fragments stop creeping
		// sideways.
		if (velocityX < 0 ? -velocityX < 0.15f : velocityX < 0.15f) {
			velocityX = 0;
		}
		switch (this.moveYAggressive(velocityY, false)) {
		case 0:
			if (canShoot && RandomUtil.nextInt(2) == 0) {
				explode();
			} else {
				// Reflects only while both components exceed 0.15, so once velocityX is zeroed,
				// vertical bounces stop. For example, velocityY 3 with damping 1.5 becomes -2.
				if (isMoving(velocityX, velocityY)) {
					velocityY = -velocityY / damping;
				}
				if (bounceCount2++ < 10) {
					SoundManager.getInstance().playClusterFragmentBounce();
				}
			}
			break;
		case 1:
			setDead(true);
			break;
		}
		switch (this.moveX(velocityX)) {
		case 0:
			if (canShoot && RandomUtil.nextInt(2) == 0) {
				explode();
			}
			// This runs even on the branch that just exploded the fragment.
			velocityX = -velocityX / damping;
			if (bounceCount2++ < 10) {
				SoundManager.getInstance().playClusterFragmentBounce();
			}
			break;
		case 1:
			setDead(true);
			break;
		}

		if (isMoving(velocityX, velocityY)) {
			addRotation(0.2f);
		}
		super.onUpdate();
		hitGround();
	}

	protected void hitGround() {
		// test if i ran over some unlucky sucker!
		AirUnit2 unit = game.findFirstSoldierCollision(this);
		if (unit != null) {
			unit.explode();
		}
	}

	/**
	 * True only when both magnitudes exceed 0.15.
	 */
	private boolean isMoving(float velocity, float velocity2) {
		return Math.abs(velocity2) > 0.15f && Math.abs(velocity) > 0.15f;
	}
}
