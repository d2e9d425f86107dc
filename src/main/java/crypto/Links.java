package crypto;

import android.app.Activity;
import android.app.AlertDialog;

import dk.lantevik.airattackfull.R;

/**
 * Shows the notice on cookies and ads once, until its OK button is pressed.
 */
public class Links {
	/**
	 * Page with more information on cookies and ads.
	 */
	public static String infoUrl = "https://games.example/privacy.html";

	public static void register(Activity activity) {
		SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
		// The notice cannot be cancelled, so only its buttons close it; it shows again on each
		// call until the flag is stored.
		if (!prefs.getBoolean2("hasShownCookieDialog", false)) {
			new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(R.string.links_notice_title)
				.setMessage(R.string.links_notice_message)
				.setCancelable(false)
				.setPositiveButton(R.string.button_ok, new CookieDialogListener(prefs))
				.setNeutralButton(R.string.links_more_info, new UrlOpenListener(activity))
				.show();
		}
	}
}
