/*
 * Handles the market button of the message-of-the-day dialog: it opens the rating page through the
 * activity, then dismisses the dialog.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.airattack.AirAttackActivity;

final class GoToMarketListener implements
DialogInterface.OnClickListener {
private final AirAttackActivity activity;

GoToMarketListener(AirAttackActivity activity) {
	this.activity = activity;
}

public void onClick(DialogInterface dialog, int which) {
	activity.openRatingPage();
	dialog.dismiss();
}
}
