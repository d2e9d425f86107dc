package dk.lantevik.airattack;

import android.view.KeyEvent;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: runs the app and plays the steps given in -Dplay.steps, separated by ';':
 * wait:MS, tap:X,Y, key:NAME (a KeyEvent name without KEYCODE_), shot (a PNG under target/play/).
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
