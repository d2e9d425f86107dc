package crypto;

import android.content.Intent;

import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AirAttackView;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.highscore.HighscoreActivity;

/**
 * Links the activity to the game thread: back key, pause and resume, interstitials and the
 * highscore screen.
 */
public class PauseMenuController {
	private final AirAttackActivity activity;
	/**
	 * Null until setUiController; every method below uses it unchecked, so set it before any back
	 * key or pause event.
	 */
	private GameUiController ui;
	/**
	 * Set when a game-over interstitial was shown; the game returns to the menu when the activity
	 * resumes after it.
	 */
	private boolean interstitialShown;
	/**
	 * Set when the intro interstitial was asked for before an ad was loaded.
	 */
	private boolean introPending;

	/**
	 * Built while the content view is inflated, before the game thread can show any dialog, so the
	 * dialogs and preferences the thread uses are set up here.
	 */
	public PauseMenuController(AirAttackActivity activity, AirAttackView view) {
		this.activity = activity;
		ExpiredDialog.setActivity(activity);
		BuyGameDialog.setActivity(activity);
		HelpPagesDialog.setActivity(activity);
		RateTheGameDialog.setActivity(activity);
		Preferences.init(activity);
	}

	public void setUiController(GameUiController ui) {
		this.ui = ui;
	}

	/**
	 * During play back pauses the game and asks before leaving it; elsewhere it is left to the
	 * activity.
	 */
	public boolean handleBackPressed() {
		// Outside play this returns false, leaving the key to the activity.
		if (ui.isInGame()) {
			ui.pauseGame();
			activity.showDialog(AirAttackActivity.Dialogs.GO_TO_MAIN_DIALOG);
			return true;
		}
		return false;
	}

	public void onGamePaused() {
		ui.pauseGame();
	}

	public void onGameResumed() {
		ui.resumeFromActivity();
		// Cleared before returning, so one shown interstitial triggers one return.
		if (interstitialShown) {
			interstitialShown = false;
			ui.returnFromInterstitial();
		}
	}

	/**
	 * Runs on the UI thread. When no ad shows, the game returns from the interstitial at once.
	 */
	public void showInterstitial(boolean intro) {
		// When an ad is shown, the return waits until the activity resumes after it.
		if (GlobalAdHolder.getInstance().getHandler().showIfAllowed(intro)) {
			interstitialShown = true;
		} else {
			ui.returnFromInterstitial();
		}
	}

	public void showInterstitialFlow(boolean freeTrial) {
		// Outside a free trial with active ads, introPending keeps its value.
		if (freeTrial && GlobalAdHolder.isActive()) {
			introPending = !GlobalAdHolder.getInstance().getHandler().showIfAllowed(true);
		}
	}

	/**
	 * Called when an interstitial has loaded; shows the intro one if it is still due, that is
	 * while the start waits for ads.
	 */
	public void showPendingInterstitial() {
		// Once the game is running, the pending intro is not shown.
		if (introPending && !AirAttackActivity.isGameRunning()) {
			introPending = !GlobalAdHolder.getInstance().getHandler().showIfAllowed(true);
		}
	}

	public void show(int scoreKey, String label) {
		Intent intent = new Intent(activity, HighscoreActivity.class);
		// These extra keys must match the ones HighscoreActivity reads.
		intent.putExtra("bundleKeyId", scoreKey);
		intent.putExtra("bundleKeyTitle", label);
		activity.startActivity(intent);
	}
}
