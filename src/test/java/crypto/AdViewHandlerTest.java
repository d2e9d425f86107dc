package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import dk.lantevik.ads.OwnAdView;
import dk.lantevik.airattack.game.GameStateController;

import org.junit.Test;

public class AdViewHandlerTest extends AdTestSupport {

	@Test
	public void houseAdUnderTheMenuMovesToTheTopInPlayHidesAfterTheAdWavesAndComesBackInTheMenu() throws Exception {
		// No game played yet: (0 - -4) / 4 + 1 = 2 ad waves.
		startWithProperties("iacnt", "-4");
		// No AdMob banner loads, so the house ad takes the slot under the menu buttons.
		waitFor("house ad under the menu", () -> houseAdShown(false));
		assertTrue(AdScheduler.getPlayerCount() >= banner().getHeight());
		snap("ads-menu");

		startEasyGame();
		waitFor("house ad above the game", () -> houseAdShown(true));
		run(300);
		snap("ads-play");
		ui().onPlayerCountChanged(1); // still in the ad waves: it stays
		run(100);
		assertTrue(houseAdShown(true));
		ui().onPlayerCountChanged(2); // the second wave starts: the ad waves are used up
		waitFor("banner hidden", () -> banner().getVisibility() != android.view.View.VISIBLE);

		new ScoreDialogOkListener(ui()).onClick(null, 0);
		waitFor("menu", () -> ui().stateController.getState() == GameStateController.State.WELCOME);
		waitFor("house ad under the menu again", () -> houseAdShown(false));

		shownAd(OwnAdView.class).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=dk.lantevik.airattackfull", market.getDataString());
	}

	@Test
	public void anAdMobBannerThatLoadsTakesTheSlotBeforeTheHouseAd() throws Exception {
		MobileAds.testFill = true;
		startWithProperties();
		waitFor("AdMob banner under the menu", () -> bannerShown(false) && shownAd(AdView.class) != null);
		assertEquals(null, shownAd(OwnAdView.class));
	}
}
