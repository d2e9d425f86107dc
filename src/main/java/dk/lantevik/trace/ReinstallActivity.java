/*
 * Shows one alert dialog when the activity is created; its OK button and its cancel handler each
 * get this activity.
 */
package dk.lantevik.trace;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import crypto.AdResourceIds;
import crypto.ReinstallCancelListener;
import crypto.ReinstallOkListener;

import dk.lantevik.airattackfull.R;

/**
 * Asks the player to reinstall a broken installation; started by the crash handler.
 */
public class ReinstallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message comes from the app's own R class, while the title and button text come from
		// AdResourceIds.
		new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(AdResourceIds.errordialog_title)
			.setMessage(R.string.errordialog_reinstall_message)
			.setPositiveButton(AdResourceIds.button_ok, new ReinstallOkListener(this))
			.setOnCancelListener(new ReinstallCancelListener(this))
			.show();
	}
}
