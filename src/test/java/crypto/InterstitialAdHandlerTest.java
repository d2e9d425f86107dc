/*
 * Checks when the interstitial shows around the menu. With a fill and a start count of 0, it shows
 * before the menu starts and the loading image is gone. When no ad answers, the start goes ahead
 * after about eight seconds without it. A game over early on returns to the menu without it, even
 * with one ready.
 */
package crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.MobileAds;

import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattackfull.R;

import org.junit.Test;

public class InterstitialAdHandlerTest extends AdTestSupport {

	@Test
	public void theIntroInterstitialShowsOnceItHasLoadedAndTheMenuStartsAfterIt() throws Exception {
		MobileAds.testFill = true;
		startWithProperties("showIntOnStartCnt", "0"); // shown from the first start on
		waitFor("menu started", AirAttackActivity::isGameRunning);
		assertTrue(GlobalAdHolder.getInstance().getHandler().wasShown());
		assertTrue(activity.findViewById(R.id.loadingImage).getVisibility() == View.GONE);
	}

	@Test
	public void theStartWaitsAtMostEightSecondsForAdsThatHaveNotAnswered() throws Exception {
		// Right after the host's boot the ads' first loads are not due yet, so no answer comes.
		startApp();
		// After 7.5 s the game is still waiting; one more second passes the eight-second limit.
		idle(7500);
		assertFalse(AirAttackActivity.isGameRunning());
		idle(1000);
		assertTrue(AirAttackActivity.isGameRunning());
		assertFalse(GlobalAdHolder.getInstance().getHandler().wasShown());
	}

	@Test
	public void aGameOverBeforeTheEleventhGameGoesBackToTheMenuWithoutAnInterstitialEvenWithOneReady() throws Exception {
		MobileAds.testFill = true;
		startWithProperties();
		startEasyGame();
		Game played = ui().stateController.getGame();
		// The score dialog's OK listener is called directly, without a dialog, to end the game as
		// its button would.
		new ScoreDialogOkListener(ui()).onClick(null, 0);
		waitFor("menu", () -> ui().stateController.getState() == GameStateController.State.WELCOME);
		// Waiting for a new Game and for the banner to show again makes sure the return to the
		// menu has finished before checking that nothing was shown.
		waitFor("new terrain", () -> ui().stateController.getGame() != played);
		waitFor("banner under the menu again", () -> bannerShown(false));
		assertFalse(GlobalAdHolder.getInstance().getHandler().wasShown());
	}
}
