/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.highscore.HighscoreActivity;

public class DismissListener implements DialogInterface.OnClickListener
{
	final HighscoreActivity activity;
	public DismissListener(HighscoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
