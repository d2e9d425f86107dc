/*
 * Show button listener: asks the stored activity's menu handler to show help, then dismisses the
 * dialog.
 */
package crypto;

import android.content.DialogInterface;

final class HelpPagesShowListener implements android.content.DialogInterface.OnClickListener {
public void onClick(DialogInterface dialog, int which) {
	HelpPagesDialog.activity.menuHandler.showHelpAsync();
	dialog.dismiss();
}
}
