/*
 * Shows and builds the non-cancelable expired dialog, following the same pattern as the buy
 * dialog. setActivity stores the activity, showExpiredDialog posts ShowExpiredDialogTask to the UI
 * thread, and createExpiredDialog builds the AlertDialog.
 */
package crypto;

import android.app.AlertDialog;
import android.content.Context;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattackfull.R;

public class ExpiredDialog {
	static AirAttackActivity activity;

	public static void showExpiredDialog(){
		activity.runOnUiThread(new ShowExpiredDialogTask());
	}

	public static void setActivity(AirAttackActivity activity) {
		ExpiredDialog.activity = activity;

	}

	public static AlertDialog createExpiredDialog(AirAttackActivity activity, Context context, boolean okToContinue) {

		 // okToContinue selects the warning message and is also passed to the OK listener, which
		 // ends the app when the value is false.
		 AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.expired_title)
		.setMessage(okToContinue? R.string.expired_pleaseupdate_warning : R.string.expired_pleaseupdate)
		.setCancelable(false)
		.setPositiveButton(R.string.button_ok, new ExpiredDialogClickListener(activity, okToContinue));

		return builder.create();
	}
}
