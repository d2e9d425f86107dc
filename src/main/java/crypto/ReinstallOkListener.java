/*
 * Finishes the reinstall activity whichever dialog button was clicked, as which is not examined.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.trace.ReinstallActivity;

public class ReinstallOkListener implements DialogInterface.OnClickListener {

	final ReinstallActivity activity;

	public ReinstallOkListener(ReinstallActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
