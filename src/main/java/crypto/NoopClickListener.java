/*
 * Dialog button listener that does nothing. The dialog still closes through the AlertDialog's own
 * button handling.
 */
package crypto;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener{
	public void onClick(DialogInterface dialog, int which) {
		// no-op
	}
}
