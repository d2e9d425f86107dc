/*
 * UI-thread task that asks the activity stored in BuyGameDialog to show the buy dialog, unless
 * that activity is finishing.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity;

final class ShowBuyGameDialogTask implements Runnable{
	public void run() {
		if (!BuyGameDialog.activity.isFinishing()){
			BuyGameDialog.activity.showDialog(AirAttackActivity.Dialogs.BUY_THE_GAME_DIALOG);
		}
	}
}
