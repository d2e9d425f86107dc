/*
 * Checks that the cookies-and-ads notice on first start opens the info link from its neutral
 * button, comes back after a restart until its OK is pressed, and is not shown again after that.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.DialogHarness;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LinksTest extends DialogHarness {

	@Test
	public void firstStartNoticeComesBackUntilItsOkIsPressed() throws Exception {
		// The flag is cleared before the activity is built, so setup shows the notice.
		PreferencesManager.getDefaultPrefs().setBoolean("hasShownCookieDialog", false);
		controller = Robolectric.buildActivity(AirAttackActivity.class).setup();
		activity = controller.get();
		AlertDialog notice = dialogTitled("Cookies and ads");
		assertTrue(shadowOf(notice).getMessage().toString().startsWith("This game shows ads."));
		click(notice, DialogInterface.BUTTON_NEUTRAL);
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, info.getAction());
		assertEquals(Links.infoUrl, info.getDataString());

		// The neutral press left the notice unacknowledged, so it shows again on resume; after OK
		// the next restart shows none, leaving two in total.
		controller.pause().stop().restart().resume();
		click(dialogTitled("Cookies and ads"), DialogInterface.BUTTON_POSITIVE);
		controller.pause().stop().restart().resume();
		idle(0);
		assertEquals(2, shown("Cookies and ads"));
	}
}
