package dk.lantevik.airattack;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import crypto.PanelButton;

import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a run: starts the app from its manifest under Robolectric, lets the loading
 * image draw, gives the game view a surface that draws into a Bitmap and the window focus, and
 * drives the main looper while the game thread runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class AppHarness {
	protected ActivityController<AirAttackActivity> controller;
	protected AirAttackActivity activity;
	protected AirAttackView view;
	protected Bitmap screen;
	protected BitmapHolder holder;

	/** A surface holder whose canvas draws into a Bitmap; the last posted frame is kept. */
	public static class BitmapHolder implements SurfaceHolder {
		/**
		 * Frames are drawn into this bitmap and copied whole into shown when posted, so a reader
		 * never sees a half-drawn frame.
		 */
		private final Bitmap drawing;
		private final Bitmap shown;
		private final List<Runnable> afterFrame = new CopyOnWriteArrayList<>();

		BitmapHolder(Bitmap shown) {
			this.shown = shown;
			this.drawing = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
		}

		@Override public void addCallback(Callback callback) { }
		@Override public void removeCallback(Callback callback) { }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		@Override public void setFixedSize(int width, int height) { }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		/**
		 * The dirty rectangle is ignored, and every lock hands out the whole bitmap.
		 */
		@Override public Canvas lockCanvas() { return new Canvas(drawing); }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		@Override public void unlockCanvasAndPost(Canvas canvas) {
			// This is the same lock that frame() takes, because shown is the harness's screen.
			synchronized (shown) {
				new Canvas(shown).drawBitmap(drawing, 0, 0, null);
			}
			// These run on the game thread after the copy and outside the lock; the list is
			// copy-on-write, so seen() can add to it while frames post.
			afterFrame.forEach(Runnable::run);
		}
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, shown.getWidth(), shown.getHeight()); }
		/**
		 * There is no real surface, and callers that ask for one get null.
		 */
		@Override public Surface getSurface() { return null; }

		/**
		 * True once the condition has held after a frame: the game thread looks at it after each
		 * frame it draws, so a state that lasts a few frames is seen however slowly the test runs.
		 */
		public BooleanSupplier seen(BooleanSupplier condition) {
			AtomicBoolean held = new AtomicBoolean();
			// compareAndSet from false keeps the first true, so a later false reading does not
			// reset it.
			afterFrame.add(() -> held.compareAndSet(false, condition.getAsBoolean()));
			return held::get;
		}
	}

	/** Starts the app up to the running game thread, with the loading image drawn once. */
	protected void startApp() throws Exception {
		controller = Robolectric.buildActivity(AirAttackActivity.class).setup();
		activity = controller.get();
		View loading = activity.findViewById(R.id.loadingImage);
		// Math.max(1, ...) is there because a bitmap of width or height 0 throws, and the loading
		// view may not be laid out yet.
		Bitmap first = Bitmap.createBitmap(Math.max(1, loading.getWidth()), Math.max(1, loading.getHeight()), Bitmap.Config.ARGB_8888);
		loading.draw(new Canvas(first));
		idle(50);
		view = (AirAttackView) activity.findViewById(R.id.airattack);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		holder = new BitmapHolder(screen);
		// The thread's holder is replaced before surfaceCreated and the window focus, which are
		// what let it start drawing.
		Field field = GameUiController.class.getDeclaredField("surfaceHolder");
		field.setAccessible(true);
		field.set(view.getThread(), holder);
		view.surfaceCreated(holder);
		// The surface is given the display size, the same size as the screen bitmap, so frames and
		// shots line up.
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		// Focus comes last; the thread waits for it, as parkGameThread relies on.
		view.onWindowFocusChanged(true);
	}

	/** Runs the main looper and lets the game thread work for the given time. */
	protected void run(long millis) throws InterruptedException {
		// The deadline uses wall-clock time because the game thread runs in real time. Each slice
		// both advances the looper 20 ms and sleeps 20 ms, and idle(0) then runs whatever is due.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle(20);
			Thread.sleep(20);
		}
		idle(0);
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected void tap(float x, float y) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		// Down and up share the same down time; the up is stamped 60 ms later, matching the 60 ms
		// the thread gets between them.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		run(60);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
		run(60);
	}

	/** A key press from the device's keyboard (device 1). */
	protected void key(int keyCode) throws InterruptedException {
		// The seventh constructor argument is the device id; InputTest uses other ids as other
		// controllers.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 1, 0));
		run(60);
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 1, 0));
		run(60);
	}

	/** Writes what the screen shows (see frame()) as a PNG. */
	protected void shot(File file) throws Exception {
		Bitmap bitmap = frame();
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The game's surface with the layers above it (the banner, the help overlay) drawn over it. */
	protected Bitmap frame() {
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// This lock is the one unlockCanvasAndPost holds, so a frame is not copied while it is
		// being posted.
		synchronized (screen) {
			canvas.drawBitmap(screen, 0, 0, null);
		}
		ViewGroup layers = (ViewGroup) view.getParent();
		// Only the views after the game view in its parent are drawn, because those lie above it.
		for (int i = layers.indexOfChild(view) + 1; i < layers.getChildCount(); i++) {
			View layer = layers.getChildAt(i);
			if (layer.getVisibility() == View.VISIBLE) {
				int[] xy = new int[2];
				// draw() paints at the view's own origin, so each layer is shifted to its place in
				// the window.
				layer.getLocationInWindow(xy);
				canvas.save();
				canvas.translate(xy[0], xy[1]);
				layer.draw(canvas);
				canvas.restore();
			}
		}
		return bitmap;
	}

	/** A copy of the game thread's menu; the thread clears and refills the list, so the copy may be empty or hold nulls. */
	@SuppressWarnings("unchecked")
	protected List<PanelButton> menu() {
		try {
			Field field = GameUiController.class.getDeclaredField("menuItems");
			field.setAccessible(true);
			return new ArrayList<>((List<PanelButton>) field.get(view.getThread()));
		} catch (ReflectiveOperationException e) {
			// A failed lookup means the field no longer exists under this name, and the test
			// fails.
			throw new AssertionError(e);
		}
	}

	/** The menu's first item, or null while the game thread builds the menu. */
	protected PanelButton firstMenuItem() {
		List<PanelButton> items = menu();
		return items.isEmpty() ? null : items.get(0);
	}

	/** Parks the game thread: it waits for the window focus that no later test gives it. */
	@After
	public void parkGameThread() {
		if (view != null) {
			view.onWindowFocusChanged(false);
		}
	}
}
