package dk.lantevik.airattack;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import dk.lantevik.airattackfull.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The harness with waits for the dialogs that the game thread posts to the main looper. */
public abstract class DialogHarness extends AppHarness {
	/** Starts the app and waits until the loading image has made way for the main menu. */
	protected void startToMenu() throws Exception {
		startApp();
		View loading = activity.findViewById(R.id.loadingImage);
		// The start waits up to 8 s of main-looper time for the first ad answer.
		idle(8000);
		// After the 8 s of looper time, the game thread still needs real time to hide the loading
		// image.
		waitFor("main menu", () -> loading.getVisibility() == View.GONE);
	}

	/** Runs the app until the condition holds; fails after thirty seconds. */
	protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The deadline is in wall-clock time; each try gives the looper and the game thread 20 ms.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			run(20);
		}
	}

	/** Waits for a showing dialog with this title to be the latest one and returns it. */
	protected AlertDialog dialogTitled(String title) throws InterruptedException {
		waitFor("dialog " + title, () -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The number of dialogs with this title shown during the test. */
	protected static int shown(String title) {
		int count = 0;
		// This counts every dialog shown during the test, including closed ones; a null title
		// becomes "null" and never matches.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog
					&& title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				count++;
			}
		}
		return count;
	}

	/** Clicks a dialog button and lets the main looper deliver the click. */
	protected void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
	}

	/**
	 * An owner of null reads a static field.
	 */
	protected static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
