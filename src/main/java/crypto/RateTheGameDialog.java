/*
 * Counts game starts and offers a rate-the-game dialog once enough have passed. showIfDue updates
 * the stored counter and calls showDialog, which posts RateTheGameRunnable to the UI thread. That
 * runnable records the shown flag and asks the static activity, set through setActivity, to show
 * the dialog. createDialog builds it with Rate and No Thanks buttons.
 */
package crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattackfull.R;

public class RateTheGameDialog {
	//- used by runnable
	static AirAttackActivity activity;
	
	public static void setActivity(AirAttackActivity activity) {
		RateTheGameDialog.activity = activity;
	}
	
	public static AlertDialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("Rate the Game?")
			.setMessage("If you think this is a 5 star game please consider helping us out by rating it on the market. " +
					"Ratings and reviews help spreading the word and encourages us to keep working on the game.")
			.setCancelable(true)
			.setPositiveButton("Rate", new RateTheGameRateListener(activity))
			.setNeutralButton("No Thanks", new RateTheGameNoThanksListener())
			.create();
	}

	public static void showIfDue() {
		//- increase number of times we have started
		int showCounter = PreferencesManager.getDefaultPrefs().getIntForId(R.string.prefKeyRateGameCounter);
		// The counter is stored incremented, but the check below uses the value read before the
		// increment: a stored 15 passes the check and 16 is written.
		PreferencesManager.getDefaultPrefs().putIntForId(R.string.prefKeyRateGameCounter, showCounter + 1);

		//- check if we have already shown the rate game dialog
		boolean shownDialog = PreferencesManager.getDefaultPrefs().getBooleanForId(R.string.prefKeyShownRateGameDialog);
		if (Logger.debugOverlay) {
			Log.d("AirAttack", "RateTheGameDialog.showRateTheGameDialogIfTimeAndUpdateGameCounter: "+showCounter+", already shown: "+shownDialog);
		}
		//- show rate game dialog after n starts
		if (showCounter>=15 && !shownDialog) {
			showDialog();
		}
	}

	public static void showDialog() {
		activity.runOnUiThread(new RateTheGameRunnable());
	}
}
