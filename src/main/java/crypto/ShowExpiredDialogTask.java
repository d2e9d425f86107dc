/*
 * UI-thread task that asks the activity stored in ExpiredDialog to show the expired dialog, unless
 * that activity is finishing.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity;

final class ShowExpiredDialogTask implements Runnable{
	public void run() {
		if (!ExpiredDialog.activity.isFinishing()){
			ExpiredDialog.activity.showDialog(AirAttackActivity.Dialogs.EXPIRED_DIALOG);
		}
	}
}
