/*
 * No Thanks listener: only dismisses the dialog and leaves the preferences unchanged.
 */
package crypto;

import android.content.DialogInterface;

final class RateTheGameNoThanksListener implements
		DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
