/*
 * Carries a score value to the UI thread and shows the score dialog there with the activity's UI
 * controller, skipping it once the activity is finishing.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity;

/**
 * Shows the game-over score dialog on the UI thread.
 */
public final class ShowDialogRunnable implements Runnable {
	private final AirAttackActivity activity;
	private final int value;

	public ShowDialogRunnable(AirAttackActivity activity, int value) {
		this.activity = activity;
		this.value = value;
	}

	public void run() {
		if (!activity.isFinishing()) {
			ScoreDialog.show3(value, activity, AirAttackActivity.getUiController(activity));
		}
	}
}
