/*
 * Checks the rate-the-game dialog on a started app: its positive button closes it and starts a
 * view intent for the market page, and showIfDue shows it only on the sixteenth call after a
 * reset, never again after that, while still counting every call.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattackfull.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RateTheGameDialogTest extends DialogHarness {

	@Test
	public void rateButtonOpensTheMarketPage() throws Exception {
		activity = Robolectric.buildActivity(AirAttackActivity.class).setup().get();
		activity.showDialog(AirAttackActivity.Dialogs.RATE_THE_GAME_DIALOG);
		AlertDialog rate = dialogTitled("Rate the Game?");
		assertEquals("No Thanks", rate.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		click(rate, DialogInterface.BUTTON_POSITIVE);
		assertFalse(rate.isShowing());
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=dk.lantevik.airattack", market.getDataString());
	}

	@Test
	public void dueOnTheSixteenthCountAndOnlyOnce() throws Exception {
		activity = Robolectric.buildActivity(AirAttackActivity.class).setup().get();
		SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
		// Both stored values are reset so the count starts from zero with the dialog not yet
		// shown, whatever earlier tests stored in the shared preferences.
		prefs.putIntForId(R.string.prefKeyRateGameCounter, 0);
		prefs.setBooleanForId(R.string.prefKeyShownRateGameDialog, false);
		for (int i = 0; i < 15; i++) {
			RateTheGameDialog.showIfDue();
		}
		// Runs the main looper so that a dialog posted by any of the fifteen calls would be on
		// screen before the count of shown dialogs is taken.
		idle(0);
		assertEquals(0, shown("Rate the Game?"));
		RateTheGameDialog.showIfDue();
		click(dialogTitled("Rate the Game?"), DialogInterface.BUTTON_NEUTRAL);
		// After the neutral button the seventeenth call still raises the counter to 17 but brings
		// no second dialog.
		RateTheGameDialog.showIfDue();
		idle(0);
		assertEquals(1, shown("Rate the Game?"));
		assertEquals(17, prefs.getIntForId(R.string.prefKeyRateGameCounter));
	}
}
