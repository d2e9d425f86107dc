package dk.lantevik.airattack;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import crypto.PreferencesManager;

import dk.lantevik.airattackfull.R;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: runs the app and plays the steps given in -Dplay.steps, separated by ';':
 * wait:MS, tap:X,Y, key:NAME (a KeyEvent name without KEYCODE_), ball:DX,DY (a trackball roll),
 * controls:gestures|accelerometer (as chosen in Settings), tilt:X,Y,Z (an accelerometer reading),
 * shot (a PNG under target/play/).
 * Example: mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dplay.steps="wait:3000;shot"
 */
public class Play extends AppHarness {
	private static volatile Integer exitStatus;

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
				throw new SecurityException("the app exited with status " + status);
			}
		});
		try {
			playSteps();
		} finally {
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
		startApp();
		int shots = 0;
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
					key(KeyEvent.keyCodeFromString("KEYCODE_" + parts[1]));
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
					File file = new File("target/play/shot-" + (++shots) + ".png");
					shot(file);
					System.out.println("play: wrote " + file);
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + step);
			}
			if (exitStatus != null) {
				System.out.println("play: the app exited with status " + exitStatus);
				return;
			}
		}
	}
}
