/*
 * Neutral-button listener of the buy dialog. It opens the full-version page through
 * BuyGameDialog's static activity and then dismisses the dialog.
 */
package crypto;

import android.content.DialogInterface;

final class GoToMarketClickListener implements DialogInterface.OnClickListener{
	public void onClick(DialogInterface dialog, int which) {
		BuyGameDialog.activity.openFullVersion();
		dialog.dismiss();
	}
}
