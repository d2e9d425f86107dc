/*
 * Finishes the out-of-memory activity when any dialog button is pressed, since the which argument
 * is never examined.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.trace.OutOfMemoryActivity;

public class OutOfMemoryOkListener implements DialogInterface.OnClickListener {

	final OutOfMemoryActivity activity;

	public OutOfMemoryOkListener(OutOfMemoryActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
