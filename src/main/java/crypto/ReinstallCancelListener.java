/*
 * Finishes the reinstall activity when its dialog is cancelled rather than answered by a button.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.trace.ReinstallActivity;

public class ReinstallCancelListener implements DialogInterface.OnCancelListener {

	final ReinstallActivity activity;

	public ReinstallCancelListener(ReinstallActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
