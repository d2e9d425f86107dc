package crypto;

import android.view.View;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattackfull.R;

/**
 * Last start step: hides the loading image and hands the keys to the game view.
 */
public final class StartGameRunnable implements Runnable {
	private final AirAttackActivity activity;

	public StartGameRunnable(AirAttackActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.findViewById(R.id.loadingImage).setVisibility(View.GONE);
		// The game view takes focus so that key events reach it. The running flag is set only
		// after that.
		AirAttackActivity.getGameView(activity).requestFocus();
		AirAttackActivity.setGameRunning(true);
	}
}
