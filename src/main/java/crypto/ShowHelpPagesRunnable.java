/*
 * Runs on the UI thread and shows the help pages dialog unless the stored activity is finishing.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity.Dialogs;

final class ShowHelpPagesRunnable implements Runnable {
	public void run() {
		if (!HelpPagesDialog.activity.isFinishing()) {
			HelpPagesDialog.activity.showDialog(Dialogs.VIEW_HELP_PAGES_DIALOG);
		}
	}
}
