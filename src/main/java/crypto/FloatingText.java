/*
 * A short-lived text that floats upward, is drawn centred at its position and then removes itself.
 * showOnce keeps a static set of strings already shown, so each distinct message appears at most
 * once while that set lives. When Logger.yieldChecks is on, it also records the time the check
 * took.
 */
package crypto;

import android.graphics.Canvas;

import dk.lantevik.airattack.game.Game;

import java.util.HashSet;

public class FloatingText extends PhysicsObject {

	private String text;
	int fontSize;
	private float verticalSpeed;
	int life;
	private static HashSet<String> shownMessages = new HashSet<String>();

	public void show(String text, float startX, float startY,
			TerrainGenerator level, Game game, int fontSize) {
		init(level, startX, startY, true, game);
		stuck = true;
		this.text = text;
		this.speed = this.game.getSpawnRate() * 10f;
		this.fontSize = fontSize;
		life = 100;
		// A negative speed moves the text toward smaller Y, which is up the screen.
		verticalSpeed = -1;
	}

	@Override
	protected void onUpdate() {
		moveYAggressive(verticalSpeed, true);
		// The post-decrement makes the text last 101 updates: life checks 100 first and sets dead
		// when it checks 0.
		if (this.life-- <= 0) {
			this.setDead(true);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Renderer.drawCenteredText(canvas, text, fontSize, (int) getBottomY(),
				(int) getCenterX());
	}

	public boolean isExpired() {
		return life <= 0;
	}

	public static void showOnce(String text, float x, float y, Game game) {
		long now = 0;
		if (Logger.yieldChecks) {
			now = TimingTracker.now();
		}
		try {
			// A duplicate returns before anything is taken from the pool, and the finally block
			// still records the timing.
			if (shownMessages.contains(text)) {
				return;
			}
			FloatingText obj = game.objectPool
					.obtain(FloatingText.class);
			obj.show(text, x, y, game.world, game, 12);
			game.queueAdd(obj);
			shownMessages.add(text);
		} finally {
			if (Logger.yieldChecks) {
				TimingTracker.record(now, "physics - testing for one Time text", 35.0);
			}
		}
	}
}
