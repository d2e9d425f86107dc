/*
 * Shows and builds the buy-the-game dialog. showBuyDialog posts ShowBuyGameDialogTask to the UI
 * thread, and that task asks the stored activity to show BUY_THE_GAME_DIALOG. createBuyDialog
 * builds the AlertDialog itself. setActivity must be called first, because both the task and
 * GoToMarketClickListener read the static activity field.
 */
package crypto;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattackfull.R;

public class BuyGameDialog {
	static AirAttackActivity activity;

	public static void showBuyDialog(){
		activity.runOnUiThread(new ShowBuyGameDialogTask());
	}

	public static void setActivity(AirAttackActivity activity) {
		BuyGameDialog.activity = activity;

	}

	public static AlertDialog createBuyDialog(AirAttackActivity activity, Context context) {

		LayoutInflater factory = LayoutInflater.from(activity);
		// The message is parsed with Html.fromHtml and given LinkMovementMethod so that links
		// inside it can be tapped.
		final View textEntryView = factory.inflate(R.layout.message_of_the_day, null);
		TextView textView = (TextView) textEntryView.findViewById(R.id.messageOfTheDay);
		textView.setText(Html.fromHtml(AppContext.getInstance().getString(R.string.buy_the_game_message)));
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		// The dialog is not cancelable, so the back key does not close it and only the buttons do.
		// The positive button does nothing beyond the dialog's own dismissal, and the neutral
		// button opens the full version.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(R.string.buy_the_game_title)
		.setView(textEntryView)
		.setCancelable(false)
		.setPositiveButton(R.string.buy_the_game_ok,
				new NoopClickListener());

		builder.setNeutralButton(context.getString(R.string.button_go_to_market),
				new GoToMarketClickListener());
		return builder.create();
	}
}
