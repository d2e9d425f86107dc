/*
 * OK listener with an empty body; the dialog dismisses itself after the click.
 */
package crypto;

import android.content.DialogInterface;

final class MessageOfTheDayOkListener implements
		DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		//- dismiss
	}
}
