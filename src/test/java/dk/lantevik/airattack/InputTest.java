package dk.lantevik.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.input.InputManagerGlobal;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import crypto.HelpPagesButton;
import crypto.PanelButton;
import crypto.PlayerPlane;
import crypto.PreferencesManager;
import crypto.TouchGestures;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.game.GameStateController.State;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSensor;

/**
 * Each input kind sent to the activity and AirAttackView, as the game thread dispatches it; pause and Back.
 */
public class InputTest extends AppHarness {
	private GameUiController ui;

	@Before
	public void start() throws Exception {
		// Out of touch mode, as after a key press, so the game view takes the focus the start asks for.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		startApp();
		ui = view.getThread();
		idle(8000); // the start waits up to 8 s for ads that never answer
		// Both conditions are needed: the loop must be running and the view must have focus, since
		// keys go to the focused view.
		until(() -> AirAttackActivity.isGameRunning() && view.hasFocus());
	}

	/** Polls up to 10 s; the game thread changes what the condition reads, so a failed read is tried again. */
	private void until(BooleanSupplier condition) throws InterruptedException {
		// 500 tries of at least 20 ms each take at least 10 s.
		for (int i = 0; i < 500; i++) {
			try {
				// RuntimeException covers the ConcurrentModificationException or
				// IndexOutOfBoundsException thrown by a list that is being changed.
				if (condition.getAsBoolean()) return;
			} catch (RuntimeException e) {
				// the game thread was changing the list that was read
			}
			run(20);
		}
		// The last read is outside the try, so an exception that keeps happening fails the test
		// with its cause.
		assertTrue(condition.getAsBoolean());
	}

	private static Object field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Read under the controller's lock: false means the thread is past its wake-up, which drops queued input. */
	private boolean parked() {
		synchronized (ui) {
			return (Boolean) field(ui, "waiting");
		}
	}

	private Game game() {
		return ui.stateController.getGame();
	}

	/** Starts an Easy game while the game thread is parked. */
	private PlayerPlane play() throws InterruptedException {
		// The game starts only once the thread is parked, so no frame is running during the
		// change; focus then wakes the thread.
		view.onWindowFocusChanged(false);
		until(this::parked);
		ui.stateController.startEasyGame();
		view.onWindowFocusChanged(true);
		// playerPlanes can still be empty right after wake-up.
		until(() -> !parked() && game().playerPlanes.size() > 0);
		return game().playerPlanes.get(0);
	}

	/** Walking speed: negative to the left, positive to the right. */
	private static float walk(PlayerPlane player) {
		return (Float) field(player, "spin");
	}

	private static boolean jumping(PlayerPlane player) {
		return (Boolean) field(player, "swinging");
	}

	/** A rocket has gone out: the launcher keeps its time, while the rocket itself may be gone by the next look. */
	private static boolean fired(PlayerPlane player) {
		return (Long) field(player.getLauncher(), "lastShotTime") > 0;
	}

	private boolean onGround(PlayerPlane player) {
		// On the ground means not jumping, not walking, and solid terrain 2 px below the feet.
		return !jumping(player) && walk(player) == 0
				&& !game().world.terrainMap.isFree((int) player.getCenterX(), (int) player.getBottomY() + 2);
	}

	private void key(int device, int action, int code) {
		activity.dispatchKeyEvent(new KeyEvent(0, 0, action, code, 0, 0, device, 0));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** The menu marks its highlighted item as disabled. */
	private int highlighted() {
		List<PanelButton> items = menu();
		for (int i = 0; i < items.size(); i++) {
			// Returns -1 when no item is disabled, which includes while the list is rebuilt.
			if (items.get(i).isDisabled()) return i;
		}
		return -1;
	}

	@Test
	public void touchTapsFireFlicksJumpAndHoldsWalk() throws Exception {
		PlayerPlane player = play();
		until(() -> onGround(player));
		Object launcher = player.getLauncher();
		float x = player.getCenterX();
		float y = player.getCenterY();

		// A tap 200 px to the left and 100 px up fires; the launcher keeps the tap's x, cut to an
		// int, as its target.
		touch(MotionEvent.ACTION_DOWN, x - 200, y - 100);
		touch(MotionEvent.ACTION_UP, x - 200, y - 100);
		until(() -> fired(player));
		assertEquals((int) (x - 200), field(launcher, "targetX"));

		// The watch is set before the flick, because the jump may end between two looks.
		BooleanSupplier jumped = holder.seen(() -> jumping(player));
		touch(MotionEvent.ACTION_DOWN, x + 200, y);
		// The move goes 100 px right and 150 px up from the down point before the finger lifts.
		touch(MotionEvent.ACTION_MOVE, x + 300, y - 150);
		touch(MotionEvent.ACTION_UP, x + 300, y - 150);
		until(jumped);

		// Holding at x = 10 walks left until the finger lifts.
		touch(MotionEvent.ACTION_DOWN, 10, y);
		until(() -> walk(player) < 0);
		touch(MotionEvent.ACTION_UP, 10, y);
		until(() -> walk(player) == 0);
	}

	/** An Easy game whose soldier stands on ground that can be dug: where a valley reaches the level's floor, on new terrain. */
	private PlayerPlane playOnGround() throws InterruptedException {
		PlayerPlane player = play();
		until(() -> onGround(player));
		// The pixel under the feet must be inside the screen, since the level's floor cannot be
		// dug.
		if ((int) player.getBottomY() + 2 < screen.getHeight()) {
			return player;
		}
		view.onWindowFocusChanged(false);
		until(this::parked);
		ui.stateController.setFreeTrialMode(); // to the menu with new terrain, as Back's "Main menu" does
		// No retry limit applies; every retry brings new terrain.
		return playOnGround();
	}

	@Test
	public void touchLongPressAndDragDownDigs() throws Exception {
		PlayerPlane player = playOnGround();
		int digX = (int) player.getCenterX();
		int digY = (int) player.getBottomY() + 2;
		touch(MotionEvent.ACTION_DOWN, digX, player.getCenterY());
		// longPressed is static and set by the gesture code; the finger stays down until it turns
		// true.
		until(() -> TouchGestures.longPressed);
		touch(MotionEvent.ACTION_MOVE, digX, digY + 40);
		// The point 2 px under the feet turns free once dug.
		until(() -> game().world.terrainMap.isFree(digX, digY));
		touch(MotionEvent.ACTION_UP, digX, digY + 40);
	}

	/** Stores the controls setting and comes back from Settings. */
	private void settings(String controls) {
		PreferencesManager.getDefaultPrefs().putString(activity.getString(R.string.prefKeyControls), controls);
		// A request code of 0 with no data stands in for the return from Settings, which rereads
		// the stored controls.
		activity.onActivityResult(0, 0, null);
	}

	@Test
	public void tiltSteersInAccelerometerModeOnly() throws Exception {
		PlayerPlane player = play();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor exists before the switch, so accelerometer mode has something to listen to.
		shadowOf(sensors).addSensor(accelerometer);
		settings("accelerometer");
		assertNotNull(ui.overlay);
		// A reading of y -2 against z 9.6 is a tilt that walks left; y 0 with z 9.8 is level and
		// stops the walk.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {0, -2, 9.6f}).build());
		until(() -> walk(player) < 0);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {0, 0, 9.8f}).build());
		until(() -> walk(player) == 0);

		settings("gestures");
		assertNull(ui.overlay);
		// Gestures mode drops the overlay and unregisters every sensor listener.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void keysMoveTheMenuHighlightBackLeavesASubmenuAndKeysWalkJumpDigAndFire() throws Exception {
		// The first left highlights item 0, the next wraps to the last item, and right wraps back
		// to 0.
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		until(() -> highlighted() == 0);
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		until(() -> highlighted() == menu().size() - 1);
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		until(() -> highlighted() == 0);
		// The main menu's first item is a HelpPagesButton and the submenu's is not; that is how
		// the test tells them apart.
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // presses Play
		until(() -> !(firstMenuItem() instanceof HelpPagesButton));
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		until(() -> firstMenuItem() instanceof HelpPagesButton);

		PlayerPlane player = play();
		// Walking lasts only while the key is held.
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		until(() -> walk(player) < 0);
		key(1, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
		until(() -> walk(player) == 0);

		// One press of up spends one of the two jumps.
		BooleanSupplier jumped = holder.seen(() -> jumping(player) && (Integer) field(player, "jumpsLeft") == 1);
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
		key(1, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
		until(jumped);

		// Holding A hovers, and releasing it ends the hover.
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
		until(player::isHovering);
		key(1, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
		until(() -> !player.isHovering());

		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X);
		// X fires along a tether.
		until(() -> player.tether != null && fired(player));
	}

	/** A gamepad sample: left stick, right stick x and right trigger. */
	private void stick(int device, float x, float y, float rightX, float trigger) {
		InputDevice.Builder pad = new InputDevice.Builder().setId(device)
				.setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		// The values pair with the axes in order: AXIS_Z carries rightX, AXIS_RTRIGGER carries the
		// trigger, and AXIS_RZ and AXIS_BRAKE stay 0.
		float[] values = {x, y, rightX, 0, trigger, 0};
		int[] axes = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
				MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_BRAKE};
		for (int i = 0; i < axes.length; i++) {
			// Each axis is declared on the device with a range of -1 to 1 and a flat of 0.1.
			pad.addMotionRange(axes[i], InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0);
			coords.setAxisValue(axes[i], values[i]);
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
				new MotionEvent.PointerProperties[] {new MotionEvent.PointerProperties()},
				new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, device, 0, InputDevice.SOURCE_JOYSTICK, 0);
		// The built device is attached to the event, so getDevice() returns it.
		shadowOf(event).setDevice(pad.build());
		activity.dispatchGenericMotionEvent(event);
	}

	@Test
	public void gamepadStickMovesTheHighlightAndWalksJumpsAimsAndFires() throws Exception {
		// Device 5 appears nowhere else in this test. The stick is centred between pushes so that
		// each push is a new one.
		stick(5, 1, 0, 0, 0);
		until(() -> highlighted() == 0);
		stick(5, 0, 0, 0, 0);
		stick(5, -1, 0, 0, 0);
		until(() -> highlighted() == menu().size() - 1);

		PlayerPlane player = play();
		stick(5, 1, 0, 0, 0);
		until(() -> walk(player) > 0);
		stick(5, 0, 0, 0, 0);
		until(() -> walk(player) == 0);
		BooleanSupplier jumped = holder.seen(() -> jumping(player));
		// Pushing the stick up, y -1, jumps.
		stick(5, 0, -1, 0, 0);
		until(jumped);
		// The right stick aims at half deflection, and the full right trigger fires.
		stick(5, 0, 0, 0.5f, 1);
		until(() -> player.tether != null && fired(player));
	}

	@Test
	public void trackballSlidesAndJumps() throws Exception {
		PlayerPlane player = play();
		BooleanSupplier slid = holder.seen(() -> (Boolean) field(player, "spinning") && walk(player) < 0); // a slide of 15 frames
		BooleanSupplier jumped = holder.seen(() -> jumping(player));
		long now = SystemClock.uptimeMillis();
		// A roll of x -1 slides left, and a later roll of y -1 jumps.
		activity.dispatchTrackballEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, -1, 0, 0));
		until(slid);
		idle(250); // one drag per 200 ms
		now = SystemClock.uptimeMillis();
		activity.dispatchTrackballEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, -1, 0));
		until(jumped);
	}

	/** The input manager reports the devices present, as id and generation pairs. */
	private static void devices(int... idsAndGenerations) throws Exception {
		Method changed = InputManagerGlobal.class.getDeclaredMethod("onInputDevicesChanged", int[].class);
		changed.setAccessible(true);
		// This is called the way the platform reports a change of devices; ids missing from the
		// array count as removed.
		changed.invoke(InputManagerGlobal.getInstance(), (Object) idsAndGenerations);
	}

	@Test
	public void onATvAKeyFromAnotherControllerJoinsAndADisconnectedOneFreesItsPlane() throws Exception {
		// Without a touchscreen the app offers multiplayer by controller, as the message below
		// shows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		until(() -> highlighted() == 0);
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // Play
		until(() -> !(firstMenuItem() instanceof HelpPagesButton));
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		until(() -> highlighted() == 1);
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // Easy Game
		until(() -> ui.stateController.isPlaying());
		assertEquals("Multiplayer: Press any key on additional controller to join", field(ui, "infoMessage"));
		until(() -> game().playerPlanes.size() == 1);
		// The reserve is read once the first plane is in, as the base for counting lives.
		int reserve = game().reserve;
		// This key comes from device 1 while device 2 is not yet present.
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X);
		devices(1, 0, 2, 0);
		until(() -> "Controller 2 connected".equals(field(ui, "infoMessage")));
		// Any key from the new controller adds a plane and spends one reserve life.
		key(2, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X);
		until(() -> game().playerPlanes.size() == 2);
		assertEquals(reserve - 1, game().reserve);
		PlayerPlane second = game().playerPlanes.get(1);

		// Only device 1 remains.
		devices(1, 0);
		until(() -> "Controller 2 disconnected".equals(field(ui, "infoMessage")));
		// The freed plane goes to the next new controller, without spending a life.
		key(3, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		until(() -> walk(second) < 0);
		assertEquals(2, game().playerPlanes.size());
		assertEquals(reserve - 1, game().reserve);
	}

	@Test
	public void pauseFocusAndSurfaceLossParkTheMenuAndResumeWakesIt() throws Exception {
		// Pause parks the thread and resume wakes it; losing and regaining focus does the same.
		controller.pause();
		until(this::parked);
		controller.resume();
		until(() -> !parked());

		view.onWindowFocusChanged(false);
		until(this::parked);
		view.onWindowFocusChanged(true);
		until(() -> !parked());

		controller.pause();
		view.surfaceDestroyed(holder);
		assertTrue(parked()); // returns only once the thread has let go of the surface
		// The surface comes back before resume.
		view.surfaceCreated(holder);
		controller.resume();
		until(() -> !parked());
	}

	/** Back as a key press; the dialog then has the window focus. */
	private AlertDialog back() throws InterruptedException {
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		key(1, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// No wait is needed, because Back shows the dialog while the key is dispatched.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertEquals(activity.getString(R.string.dialog_gotomain_title), shadowOf(dialog).getTitle().toString());
		// The test moves the window focus to the dialog itself, as the host would.
		view.onWindowFocusChanged(false);
		until(this::parked);
		return dialog;
	}

	/** The dialog's button handler runs, the dialog goes and the window has the focus again. */
	private void closed() {
		// idle(0) delivers what the click posted.
		idle(0);
		view.onWindowFocusChanged(true);
	}

	@Test
	public void backDuringPlayPausesAndAsksCancelPlaysOnGoToMainLeaves() throws Exception {
		PlayerPlane player = play();
		controller.pause();
		controller.resume();
		assertTrue((Boolean) field(ui, "paused")); // a running game stays paused until Back's dialog

		// The negative button cancels and play goes on.
		back().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		closed();
		until(() -> !parked());
		key(1, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		until(() -> walk(player) < 0);

		// The positive button goes to the main menu.
		back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		closed();
		until(() -> ui.stateController.getState() == State.WELCOME);
		synchronized (ui) { // the game thread sets the state and clears the pause under this lock
			assertFalse((Boolean) field(ui, "paused"));
		}
	}
}
