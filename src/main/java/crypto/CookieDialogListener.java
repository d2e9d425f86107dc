/*
 * Dialog button listener that records in the shared preferences that the cookie dialog was shown,
 * whichever button was pressed.
 */
package crypto;

import android.content.DialogInterface;

final class CookieDialogListener implements DialogInterface.OnClickListener {
	CookieDialogListener(SharedPrefs cookies) {
		this.cookies = cookies; 
	}

	private final SharedPrefs cookies;

	@Override
	public void onClick(DialogInterface unused, int which) {
		cookies.setBoolean("hasShownCookieDialog", true);
	}
}
