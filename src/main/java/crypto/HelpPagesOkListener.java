/*
 * OK button listener; the dialog closes itself after the click.
 */
package crypto;

import android.content.DialogInterface;

final class HelpPagesOkListener implements android.content.DialogInterface.OnClickListener {
public void onClick(DialogInterface dialog, int which) {
	//- do nothing
}
}
