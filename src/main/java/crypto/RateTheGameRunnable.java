/*
 * Runs on the UI thread. Unless the activity is finishing, it stores the shown flag before showing
 * the dialog, so showIfDue offers the dialog only once.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity.Dialogs;
import dk.lantevik.airattackfull.R;

final class RateTheGameRunnable implements Runnable {
	public void run() {
		if (!RateTheGameDialog.activity.isFinishing()) {
			PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShownRateGameDialog, true);
			RateTheGameDialog.activity.showDialog(Dialogs.RATE_THE_GAME_DIALOG);
		}
	}
}
