package dk.lantevik.airattack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import crypto.PreferencesManager;

import dk.lantevik.airattackfull.R;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: runs the app and plays the steps given in -Dplay.steps, separated by ';':
 * wait:MS, tap:X,Y, key:NAME[,MS] (a KeyEvent name without KEYCODE_, held MS milliseconds),
 * ball:DX,DY (a trackball roll), controls:gestures|accelerometer (as chosen in Settings),
 * tilt:X,Y,Z (an accelerometer reading), press:LABEL (the button or text on the showing dialog or
 * screen), menu:TITLE (an options-menu item), shot (a PNG under target/play/).
 * As the host, it prints each dialog that shows and each activity or link that the app starts,
 * creates the activities of this package, and gives the window focus to what is on top.
 * Example: mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dplay.steps="wait:3000;shot"
 */
public class Play extends AppHarness {
	/**
	 * This is static and volatile because checkExit sets it on whatever thread called System.exit,
	 * and the step loop reads it.
	 */
	private static volatile Integer exitStatus;
	/** A started activity of this package, on top until it finishes, and the intent that started it. */
	private ActivityController<? extends Activity> started;
	private IntentForResult startedBy;
	private int dialogsSeen;
	private boolean focused = true;

	@Test
	@SuppressWarnings("removal")
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		// The app ends its process with System.exit; the run reports that instead of dying.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus = status;
				// The throw keeps the JVM alive and unwinds the thread that called exit.
				throw new SecurityException("the app exited with status " + status);
			}
		});
		try {
			playSteps();
		} finally {
			// The manager is restored even after a failure, so the JVM can exit normally
			// afterwards.
			System.setSecurityManager(null);
		}
	}

	private void playSteps() throws Exception {
		// A device that has been up a minute (the host clock starts at 0.1 s, and the ad code loads
		// only ads older than 15 s of uptime), with an accelerometer, out of touch mode as after a
		// first key press.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		// The host knows the songs' media (the placeholder songs last 0.1 s), so MediaPlayer loads them.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		startApp();
		int shots = 0;
		// By default the run waits 3 s and takes one shot. Each step splits at its first ':' only.
		for (String step : System.getProperty("play.steps", "wait:3000;shot").split(";")) {
			String[] parts = step.trim().split(":", 2);
			switch (parts[0]) {
				case "wait":
					run(Long.parseLong(parts[1]));
					break;
				case "tap":
					String[] xy = parts[1].split(",");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "key":
					String[] key = parts[1].split(",");
					int code = KeyEvent.keyCodeFromString("KEYCODE_" + key[0]);
					dispatch(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, 0, 1, 0));
					// The key is held for 60 ms unless a time is given.
					run(key.length > 1 ? Long.parseLong(key[1]) : 60);
					dispatch(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, 0, 1, 0));
					run(60);
					break;
				case "press":
					View label = find(top(), parts[1]);
					if (label == null) {
						throw new IllegalArgumentException("nothing on top shows " + parts[1]);
					}
					press(label);
					run(60);
					break;
				case "menu":
					pick(parts[1]);
					run(60);
					break;
				case "ball":
					String[] d = parts[1].split(",");
					long now = SystemClock.uptimeMillis();
					activity.dispatchTrackballEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, Float.parseFloat(d[0]), Float.parseFloat(d[1]), 0));
					run(60);
					break;
				case "controls":
					PreferencesManager.getDefaultPrefs().putString(activity.getString(R.string.prefKeyControls), parts[1]);
					activity.onActivityResult(0, 0, null);
					break;
				case "tilt":
					String[] v = parts[1].split(",");
					shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
							.setValues(new float[] {Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2])}).build());
					run(60);
					break;
				case "shot":
					// Shots are numbered from 1 in each run, so the files of an earlier run are
					// overwritten.
					File file = new File("target/play/shot-" + (++shots) + ".png");
					shot(file);
					System.out.println("play: wrote " + file);
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + step);
			}
			// Checked after each step: once the app has exited, the remaining steps are skipped.
			if (exitStatus != null) {
				System.out.println("play: the app exited with status " + exitStatus);
				return;
			}
		}
	}

	/** The host's work between two slices of main-looper time. */
	@Override
	protected void idle(long millis) {
		super.idle(millis);
		// view stays null until startApp has found it, and startApp's own idle comes before that.
		if (view != null) {
			observe();
		}
	}

	/**
	 * Prints each dialog that has newly shown and each activity or link that the app has started,
	 * creates the started activities of this package, ends the one that has finished, and gives the
	 * window focus to the game view only while nothing else is on top.
	 */
	private void observe() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// dialogsSeen indexes the growing list of shown dialogs, so each dialog prints once.
		while (dialogsSeen < dialogs.size()) {
			Dialog dialog = dialogs.get(dialogsSeen++);
			String title = String.valueOf(shadowOf(dialog).getTitle());
			View window = dialog.getWindow().getDecorView();
			System.out.println("play: dialog '" + title + "':" + texts(window, title, false) + texts(window, title, true));
		}
		IntentForResult start;
		// The queue is drained, so each start is printed once. Only a start of this package, made
		// while nothing else is open, is created.
		while ((start = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			ComponentName component = start.intent.getComponent();
			// A link has no component, so its action and data are printed.
			System.out.println("play: started " + (component != null ? component.getClassName() : start.intent.getAction() + " " + start.intent.getData()));
			if (started == null && component != null && component.getPackageName().equals(activity.getPackageName())) {
				open(start);
			}
		}
		if (started != null && started.get().isFinishing()) {
			close();
		}
		boolean focus = started == null && showing() == null;
		// The game view is told only of changes in focus.
		if (focus != focused) {
			focused = focus;
			view.onWindowFocusChanged(focus);
		}
	}

	/** Creates the started activity on top of the game, as the host would; what it throws while it starts is uncaught. */
	private void open(IntentForResult start) {
		// The game is paused and stopped before the new activity is built, as on a device.
		controller.pause().stop();
		try {
			startedBy = start;
			started = Robolectric.buildActivity(Class.forName(start.intent.getComponent().getClassName()).asSubclass(Activity.class), start.intent).setup();
		} catch (Throwable e) {
			started = null;
			try {
				// The handler may end the process through System.exit; then the SecurityException
				// leaves the game stopped and exitStatus set.
				Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			} catch (SecurityException exited) {
				return;
			}
			controller.restart().resume();
		}
	}

	/** The finished activity goes, and the game's activity comes back with its result where it asked for one. */
	private void close() {
		Activity done = started.get();
		started.pause();
		controller.restart();
		// startActivity without a result uses request code -1, so only a start for a result gets
		// one back.
		if (startedBy.requestCode >= 0) {
			// The result arrives after restart and before resume, as on a device.
			shadowOf(activity).receiveResult(startedBy.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		}
		controller.resume();
		started.stop().destroy();
		started = null;
	}

	/** The latest dialog that still shows, or null. */
	private static Dialog showing() {
		Dialog top = null;
		// The last shown dialog that still shows is the top one.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				top = dialog;
			}
		}
		return top;
	}

	/** The window on top: the showing dialog's, else the started screen's, else the game's. */
	private View top() {
		Dialog dialog = showing();
		return (dialog != null ? dialog.getWindow() : started != null ? started.get().getWindow() : activity.getWindow()).getDecorView();
	}

	/** A key event goes to the window on top. */
	private void dispatch(KeyEvent event) {
		Dialog dialog = showing();
		if (dialog != null) {
			dialog.dispatchKeyEvent(event);
		} else {
			(started != null ? started.get() : activity).dispatchKeyEvent(event);
		}
	}

	/** The shown text view with this text, or null. */
	private static View find(View view, String text) {
		// A hidden subtree is skipped whole; the search is depth-first, so the first match wins.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A touch on the view: the first clickable view it lies in takes it, or the list whose item it is. */
	private static void press(View view) {
		// The walk climbs parents; if none of them is clickable or a list item, nothing happens.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			// The list check comes first, so a list item is chosen through an item click even if
			// it is clickable itself.
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.isClickable()) {
				v.performClick();
				return;
			}
		}
	}

	/** The Menu key and a touch on an item: the options menu is made and prepared, and its visible items printed. */
	private void pick(String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		StringBuilder items = new StringBuilder("play: menu");
		MenuItem picked = null;
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.isVisible()) {
				items.append(" [").append(item.getTitle()).append("]");
				// If titles repeat, the last visible match wins.
				picked = title.equals(item.getTitle().toString()) ? item : picked;
			}
		}
		System.out.println(items);
		if (picked == null) {
			throw new IllegalArgumentException("no menu item " + title);
		}
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, picked);
	}

	/** The texts a window shows other than its title: those of its buttons, as [LABEL], or the others. */
	private static String texts(View view, String title, boolean buttons) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().replace('\n', ' ');
			// Empty texts and the title are left out; buttons picks Button texts only, otherwise
			// only the other texts.
			return text.isEmpty() || text.equals(title) || (view instanceof Button) != buttons ? "" : buttons ? " [" + text + "]" : " " + text;
		}
		StringBuilder all = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i), title, buttons));
		}
		return all.toString();
	}

	/** The started screen while it is on top, else the game; the showing dialog over it, centred. */
	@Override
	protected Bitmap frame() {
		Bitmap frame;
		if (started != null) {
			frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			View window = started.get().getWindow().getDecorView();
			window.jumpDrawablesToCurrentState(); // the host does not run the drawables' state animations
			window.draw(new Canvas(frame));
		} else {
			frame = super.frame();
		}
		Dialog dialog = showing();
		if (dialog != null) {
			View window = dialog.getWindow().getDecorView();
			Canvas canvas = new Canvas(frame);
			// The dialog window is drawn centred on the frame at its own size.
			canvas.translate((frame.getWidth() - window.getWidth()) / 2f, (frame.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		return frame;
	}
}
