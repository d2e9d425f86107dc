/*
 * Shows a message-of-the-day dialog built from HTML text. show drops a null message and posts a
 * MessageOfTheDayRunnable to the UI thread. That runnable then calls showWithMarketButton, passing
 * the go-to-market flag from the online properties.
 */
package crypto;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattackfull.R;

/**
 * Shows the message of the day dialog.
 */
public class MessageOfTheDayDialog {

	public static void showWithMarketButton(final AirAttackActivity activity, boolean showMarketButton, String message) {
		final Context context = activity.getBaseContext();
		LayoutInflater relatedInflater = LayoutInflater.from(activity);
		View motdView = relatedInflater.inflate(R.layout.message_of_the_day, null);
		// With a null message the TextView keeps whatever text the layout gives it.
		if (message != null) {
			TextView et = (TextView) motdView.findViewById(R.id.messageOfTheDay);
			et.setText(Html.fromHtml(message));
			et.setMovementMethod(LinkMovementMethod.getInstance());
		}
		
		// Not cancelable, so back presses and outside taps do not close it; only the OK button or
		// the optional market button does.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle(R.string.message_of_the_day_title)
			.setView(motdView)
			.setCancelable(false)
			.setPositiveButton(R.string.message_of_the_day_ok, new MessageOfTheDayOkListener());
		if (showMarketButton) {
			builder.setNeutralButton(context.getString(R.string.button_go_to_market), new GoToMarketListener(activity));
		}
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void show(AirAttackActivity activity, String message) {
		if (Logger.debugOverlay) {
			Log.d("AirAttack", "MessageOfTheDayDialog.show: "+message);
		}
		// A null message stops here, so the UI-thread path never receives one.
		if (message != null) {
			activity.runOnUiThread(new MessageOfTheDayRunnable(activity, message));
		}
	}
}
