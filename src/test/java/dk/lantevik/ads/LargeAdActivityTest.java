/*
 * Runs the start-up ad path with test fill on. The main activity starts LargeAdActivity with the
 * event name "SqrS", and the ad view held by GlobalAdHolder is placed in that screen's ad parent.
 * Back does not close it, the remove button opens the full version's market page, and the close
 * button finishes it and frees the ad view. The game menu runs again once the main activity is
 * resumed.
 */
package dk.lantevik.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import crypto.AdTestSupport;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattackfull.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LargeAdActivityTest extends AdTestSupport {

	@Test
	public void theSquareAdScreenShowsTheLargeAdOffersTheFullVersionAndClosesBackToTheStart() throws Exception {
		MobileAds.testFill = true;
		// At the start the square ad comes before the AdMob interstitial.
		startWithProperties("showIntOnStartCnt", "0", "iadmobIntS", "0", "iadmobSqrS", "1");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(LargeAdActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("SqrS", intent.getStringExtra("EvNm"));
		controller.pause().stop(); // the screen covers the game, as the system would do

		ActivityController<LargeAdActivity> large = Robolectric.buildActivity(LargeAdActivity.class, intent).setup();
		ViewGroup parent = (ViewGroup) large.get().findViewById(R.id.adparent);
		View ad = GlobalAdHolder.getInstance().getAdViewHandler().getParent();
		// assertSame shows that the very view object kept by GlobalAdHolder is the first child of
		// the screen's ad parent, not a copy of it.
		assertSame(ad, parent.getChildAt(0));
		assertEquals(View.VISIBLE, ad.getVisibility());

		large.get().onBackPressed(); // on a touch screen only the close button closes it
		assertFalse(large.get().isFinishing());
		large.get().findViewById(R.id.btnAdRemove).performClick();
		assertEquals("market://details?id=dk.lantevik.airattackfull", shadowOf(large.get()).getNextStartedActivity().getDataString());
		large.get().findViewById(R.id.btnAdClose).performClick();
		assertTrue(large.get().isFinishing());
		large.pause().stop().destroy();
		// Once the screen is destroyed the ad parent has no children left, so the ad view is no
		// longer attached to it.
		assertEquals(0, parent.getChildCount());

		// The main activity was paused and stopped above, so it must be restarted and resumed
		// before the menu can run again.
		controller.restart().resume();
		waitFor("menu started", AirAttackActivity::isGameRunning);
	}
}
