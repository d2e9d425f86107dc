package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import dk.lantevik.ads.OwnAdView;

import org.junit.Test;

/**
 * Each test starts a fresh app, and the After hook turns testFill and adsDisabled back off.
 */
public class AdViewHandlerTest extends AdTestSupport {

	@Test
	public void houseAdUnderTheMenuMovesToTheTopInPlayAndHidesAfterTheAdWaves() throws Exception {
		// No game played yet: (0 - -4) / 4 + 1 = 2 ad waves.
		startWithProperties("iacnt", "-4");
		// No AdMob banner loads, so the house ad takes the slot under the menu buttons.
		waitFor("house ad under the menu", () -> houseAdShown(false));
		assertTrue(AdScheduler.getPlayerCount() >= banner().getHeight());
		snap("ads-menu");
		View houseAd = shownAd(OwnAdView.class);
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point 50 ms apart, so the view sees a single tap.
		houseAd.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		houseAd.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=dk.lantevik.airattackfull", market.getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity()); // one tap opens the market once

		startEasyGame();
		waitFor("house ad above the game", () -> houseAdShown(true));
		run(300);
		snap("ads-play");
		ui().onPlayerCountChanged(2); // the second wave starts: the ad waves are used up
		waitFor("banner hidden", () -> banner().getVisibility() != View.VISIBLE);
	}

	@Test
	public void anAdMobBannerThatLoadsTakesTheSlotBeforeTheHouseAd() throws Exception {
		// Set before the start so that the very first AdMob load fills.
		MobileAds.testFill = true;
		startWithProperties();
		waitFor("AdMob banner under the menu", () -> bannerShown(false) && shownAd(AdView.class) != null);
		// shownAd counts only visible children, so a hidden house ad view still passes.
		assertEquals(null, shownAd(OwnAdView.class));
	}

	@Test
	public void theRefreshReloadsAFailedAdMobBannerAndTheNextShowPutsItBeforeTheHouseAd() throws Exception {
		startWithProperties();
		waitFor("house ad under the menu", () -> houseAdShown(false));
		MobileAds.testFill = true;
		idle(31000); // the failed banners are old enough to load again
		view.onWindowFocusChanged(true); // shows again and arms the 15 s refresh
		idle(16000);
		assertTrue(houseAdShown(false)); // the loaded banner waits for the next show
		// A second focus change is the next show, which puts the loaded banner in.
		view.onWindowFocusChanged(true);
		waitFor("AdMob banner under the menu", () -> bannerShown(false) && shownAd(AdView.class) != null);
	}
}
