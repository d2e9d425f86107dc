/*
 * Builds the dialog in which the player enters the highscore name, prefilled with the stored name.
 * Only the OK button saves: NameSubmitListener stores the sanitized text and refreshes the given
 * controller, while cancelling leaves the stored name unchanged.
 */
package crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighScoreViewController;
import dk.lantevik.highscore.HighscorePreferenceManager;

public class NameDialogFactory
{
	public static AlertDialog createNameDialog(Activity parent, final HighScoreViewController view)
	{
		LayoutInflater inflater = LayoutInflater.from(parent);
		// The same inflated view is passed to setView, so nameField is the field shown in the
		// dialog.
		View dialogView = inflater.inflate(R.layout.highscore_name_dialog, null);
		
		final EditText nameField = (EditText)dialogView.findViewById(R.id.username_edit);
		nameField.setText(HighscorePreferenceManager.getHighscoreName(""));
		
		AlertDialog dialog = new AlertDialog.Builder(parent)
		.setIcon(android.R.drawable.ic_dialog_info) 
		.setTitle(R.string.name_dialog_title)
		.setView(dialogView)
		.setCancelable(true)
		.setPositiveButton(R.string.button_ok, new NameSubmitListener(nameField, view))
		.create();
		
		return dialog;
	}
}
