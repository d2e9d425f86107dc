/*
 * Checks the two crash screens the crash handler starts and the low-memory flag. crashScreenFrom
 * runs one handler step on a plain host activity while an ExitTrap records the exit status. It
 * then requires status 10, a finishing host and a started intent with FLAG_ACTIVITY_NEW_TASK. Each
 * screen test builds its activity from that same intent and checks the dialog's title, message and
 * closing behaviour.
 */
package dk.lantevik.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import crypto.CrashHandler;
import crypto.ExitTrap;
import crypto.LowMemoryState;
import crypto.PreferencesManager;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.DialogHarness;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CrashScreensTest extends DialogHarness {

	/** Runs the crash handler's step on a host activity and returns the screen it started. */
	private Intent crashScreenFrom(Consumer<Activity> crashHandlerStep) {
		// A bare Activity is the host, so only the handler step acts on it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// try-with-resources closes the trap when the block ends, even if an assertion inside it
		// fails.
		try (ExitTrap trap = ExitTrap.install()) {
			try {
				crashHandlerStep.accept(host);
			} catch (SecurityException exited) {
				// System.exit(10) after the screen was started
			}
			// The status is checked outside the inner try, so the check runs whether or not the
			// step threw.
			assertEquals(Integer.valueOf(10), trap.status);
		}
		assertTrue(host.isFinishing());
		Intent started = shadowOf(host).getNextStartedActivity();
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return started;
	}

	@Test
	public void badInstallShowsTheReinstallScreenWhoseOkClosesIt() throws Exception {
		Intent started = crashScreenFrom(CrashHandler::showBadInstallDialog);
		assertEquals(ReinstallActivity.class.getName(), started.getComponent().getClassName());
		// The screen is built from the very intent the handler started, so any extras it carries
		// reach the screen.
		ReinstallActivity screen = Robolectric.buildActivity(ReinstallActivity.class, started).setup().get();
		AlertDialog dialog = dialogTitled("Error");
		assertEquals("The game is not installed correctly. Please reinstall it from the market.", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void outOfMemoryShowsItsScreenWhichClosesWhenCancelled() throws Exception {
		Intent started = crashScreenFrom(CrashHandler::showOutOfMemoryDialog);
		assertEquals(OutOfMemoryActivity.class.getName(), started.getComponent().getClassName());
		OutOfMemoryActivity screen = Robolectric.buildActivity(OutOfMemoryActivity.class, started).setup().get();
		AlertDialog dialog = dialogTitled("Out of memory");
		assertEquals("The game ran out of memory. Close other apps and start it again.", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Cancelling, not clicking OK, must also finish the screen; idle(0) lets the cancel be
		// handled before the check.
		dialog.cancel();
		idle(0);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void lowMemoryIsRememberedAsRecent() {
		// The flag is cleared first so that a value left by an earlier run cannot make the first
		// assertion fail.
		PreferencesManager.getNonBackupablePrefs().setBoolean("lowmem", false);
		assertFalse(LowMemoryState.isRecentLowMemory(60000));
		Robolectric.buildActivity(AirAttackActivity.class).setup().get().onLowMemory();
		assertTrue(LowMemoryState.isRecentLowMemory(60000));
	}
}
