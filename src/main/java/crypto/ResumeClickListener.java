/*
 * Dialog click handler that asks the activity's UI controller to go to game over, whichever button
 * it is bound to; it never dismisses the dialog itself.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.airattack.AirAttackActivity;

/**
 * Leaves the running game for the main menu.
 */
public final class ResumeClickListener implements DialogInterface.OnClickListener {
	private final AirAttackActivity activity;

	public ResumeClickListener(AirAttackActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		AirAttackActivity.getUiController(activity).goToGameover();
	}
}
