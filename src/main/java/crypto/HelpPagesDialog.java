/*
 * Builds and shows the help pages prompt. setActivity stores the activity in a static field that
 * show, ShowHelpPagesRunnable and HelpPagesShowListener all read, so it must be set before show is
 * called or the Show button is clicked. createDialog builds the dialog, and show only posts a
 * request to the UI thread.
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

public class HelpPagesDialog {
	//- used by runnable
	static AirAttackActivity activity;
	
	public static void setActivity(AirAttackActivity activity) {
		HelpPagesDialog.activity = activity;
	}
	
	public static AlertDialog createDialog(AirAttackActivity activity, Context context) {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		View aboutView = mInflater.inflate(R.layout.message_of_the_day, null);
		TextView welcomeMessage = (TextView) aboutView.findViewById(R.id.messageOfTheDay);
		welcomeMessage.setText(Html.fromHtml(AppContext.getInstance().getString(R.string.view_help_pages_message)));
		// Without this movement method, links in the HTML help text would not respond to taps.
		welcomeMessage.setMovementMethod(LinkMovementMethod.getInstance());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle(R.string.view_help_pages_title)
			.setView(aboutView)
			.setCancelable(false)
			.setPositiveButton(R.string.buy_the_game_ok, new HelpPagesOkListener());
		
		builder.setNeutralButton(context.getString(R.string.view_help_pages_show), new HelpPagesShowListener());
		
		return builder.create();
	}
	
	public static void show() {
		activity.runOnUiThread(new ShowHelpPagesRunnable());
	}
}
