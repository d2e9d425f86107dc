/*
 * Drives the game thread's private start check through reflection with chosen online version codes
 * and checks which notice appears. With both codes below the installed one nothing shows. A
 * warning code equal to it shows a notice whose OK opens the store page and leaves the activity
 * running. A hard code equal to it shows a notice whose OK opens the store page, exits with status
 * 0 and finishes the activity, while ExitTrap keeps the test JVM alive.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattack.ui.GameUiController;

import java.lang.reflect.Method;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class ExpiredDialogTest extends DialogHarness {

	/**
	 * Applying an empty set after each test clears the codes, so later tests sharing the
	 * OnlineProperties singleton see no expiry.
	 */
	@After
	public void noExpiry() {
		OnlineProperties.getInstance().applyProperties(new Properties(), false);
	}

	/** Sets the online codes and runs the game thread's start check on them. */
	private void checkCodes(GameUiController ui, int warning, int expired) throws Exception {
		Properties online = new Properties();
		online.setProperty("expiredVersionCodeWarning", String.valueOf(warning));
		online.setProperty("expiredVersionCode", String.valueOf(expired));
		OnlineProperties.getInstance().applyProperties(online, false);
		// checkScreenSize is private, so it is reached by reflection and run on the test thread;
		// idle(0) then lets the UI thread show the dialog it posted.
		Method check = GameUiController.class.getDeclaredMethod("checkScreenSize");
		check.setAccessible(true);
		check.invoke(ui);
		idle(0);
	}

	private void assertMarketOpened() {
		// getNextStartedActivity consumes the intent, so each call checks one store launch.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=dk.lantevik.airattack", market.getDataString());
	}

	@Test
	public void noticeOnlyUpToTheOnlineCodesAndOnlyTheExpiredOneEndsTheApp() throws Exception {
		startToMenu();
		GameUiController ui = AirAttackActivity.getUiController(activity);
		int installed = DeviceInfo.getInstance().baseVersionCode;
		// Both codes one below the installed code: neither is reached, so no "New version" dialog
		// is counted.
		checkCodes(ui, installed - 1, installed - 1);
		assertEquals(0, shown("New version"));

		// The warning code equals the installed code, and -1 keeps the hard code out of reach, so
		// only the soft notice shows.
		checkCodes(ui, installed, -1);
		AlertDialog warning = dialogTitled("New version");
		assertEquals("A new version of the game is out. Please update.", shadowOf(warning).getMessage().toString());
		click(warning, DialogInterface.BUTTON_POSITIVE);
		assertMarketOpened();
		assertFalse(activity.isFinishing());

		// Now the hard code equals the installed code and the warning is off at -1, so the expired
		// text shows.
		checkCodes(ui, -1, installed);
		AlertDialog expired = dialogTitled("New version");
		assertEquals("This version has expired. Please update the game.", shadowOf(expired).getMessage().toString());
		// The trap must be in place before the click, and try-with-resources removes it even when
		// an assertion fails.
		try (ExitTrap trap = ExitTrap.install()) {
			try {
				click(expired, DialogInterface.BUTTON_POSITIVE);
			} catch (SecurityException exited) {
				// the listener's System.exit(0)
			}
			// ExitTrap keeps only the first status, so the game thread's later exit cannot
			// overwrite the 0 from the listener.
			assertEquals(Integer.valueOf(0), trap.status);
			// finish() also stops the game thread, whose run() ends in System.exit as well.
			waitFor("game thread end", () -> !ui.isAlive());
		}
		// The store launch is still recorded even though the listener went on to exit.
		assertMarketOpened();
		assertTrue(activity.isFinishing());
	}
}
