package crypto;

import android.content.DialogInterface;

import dk.lantevik.airattack.AirAttackActivity;

/**
 * Stays in the game: closes the go-to-main dialog and resumes play.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
	private final AirAttackActivity activity;

	public CancelClickListener(AirAttackActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first, so the dialog is gone when play resumes.
		dialog.dismiss();
		AirAttackActivity.getUiController(activity).requestResume();
	}
}
