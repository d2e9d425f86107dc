/*
 * Finishes the out-of-memory activity when its dialog is cancelled, for example with the back
 * button, rather than answered by a button.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.trace.OutOfMemoryActivity;

public class OutOfMemoryCancelListener implements DialogInterface.OnCancelListener {

	final OutOfMemoryActivity activity;

	public OutOfMemoryCancelListener(OutOfMemoryActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
