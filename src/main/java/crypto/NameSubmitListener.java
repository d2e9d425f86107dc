/*
 * OK handler for the name dialog: saves the entered name, closes the dialog, then refreshes the
 * highscore view.
 */
package crypto;

import android.content.DialogInterface;
import android.widget.EditText;

import dk.lantevik.highscore.HighScoreViewController;
import dk.lantevik.highscore.HighscorePreferenceManager;

final class NameSubmitListener implements DialogInterface.OnClickListener
{
	final EditText nameField;
	final HighScoreViewController controller;
	
	NameSubmitListener(EditText nameField, HighScoreViewController controller)
	{
		this.nameField = nameField;
		this.controller = controller;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Concatenation turns the field's Editable into a String before sanitizeName cuts it to at
		// most 20 characters.
		HighscorePreferenceManager.setHighscoreName(HighscoreManager.sanitizeName("" + nameField.getText()));
		dialog.dismiss();
		// With a null controller only the name is saved.
		if(controller != null)
		{
			controller.updateView();
		}
	}
}
