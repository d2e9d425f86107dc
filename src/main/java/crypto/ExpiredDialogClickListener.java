/*
 * OK-button listener for the expired dialog. It always opens the rating page. Then, only when
 * okToContinue is false, it finishes the activity and ends the process with System.exit(0).
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.airattack.AirAttackActivity;

final class ExpiredDialogClickListener implements DialogInterface.OnClickListener{
	
	final AirAttackActivity activity;
	final boolean okToContinue;
	
	ExpiredDialogClickListener(AirAttackActivity activity, boolean okToContinue){
		this.activity = activity;
		this.okToContinue = okToContinue;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.openRatingPage();
		if (!okToContinue){
			activity.finish();
			System.exit(0);
		}
	}
}
