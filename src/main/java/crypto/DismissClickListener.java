/*
 * Dialog button listener that dismisses the dialog it is attached to when its button is clicked.
 */
package crypto;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	final ControlsHelpDialogTask task;

	DismissClickListener(ControlsHelpDialogTask task) {
		this.task = task;
		
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
