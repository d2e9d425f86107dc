package dk.lantevik.trace;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import crypto.AdResourceIds;
import crypto.OutOfMemoryCancelListener;
import crypto.OutOfMemoryOkListener;

/**
 * Tells the player that the game ran out of memory; started by the crash handler.
 */
public class OutOfMemoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is the whole screen of this activity. OK and cancel each go to a listener
		// given this activity, so both ways out are handled.
		new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(AdResourceIds.errordialog_out_of_memory_title)
			.setMessage(AdResourceIds.errordialog_out_of_memory_message)
			.setPositiveButton(AdResourceIds.button_ok, new OutOfMemoryOkListener(this))
			.setOnCancelListener(new OutOfMemoryCancelListener(this))
			.show();
	}
}
