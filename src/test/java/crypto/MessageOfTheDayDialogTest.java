/*
 * Checks that options menu item 2 is visible only when the online properties carry a message, and
 * that choosing it shows the message as plain text in a dialog whose neutral button opens the
 * store page.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattackfull.R;

import java.io.StringReader;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class MessageOfTheDayDialogTest extends DialogHarness {

	@After
	public void noMessage() {
		OnlineProperties.getInstance().applyProperties(new Properties(), false);
	}

	@Test
	public void messageItemIsOfferedOnlyWithAMessageAndShowsIt() throws Exception {
		startToMenu();
		// Empty properties mean no message, so onPrepareOptionsMenu hides item 2.
		OnlineProperties.getInstance().applyProperties(new Properties(), false);
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(2).isVisible());

		// Number 7 counts as seen, so the game thread does not show the message by itself.
		Preferences.setMessageOfDayNumber(activity, 7);
		Properties online = new Properties();
		online.load(new StringReader("message.trial=<b>Hello</b> pilots\nmessageNumber.trial=7\nmessageGoToMarket.trial=true\n"));
		OnlineProperties.getInstance().applyProperties(online, false);
		// Visibility is decided when the menu is prepared, so it is prepared again after the
		// properties change.
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(2).isVisible());

		shadowOf(activity).clickMenuItem(2);
		AlertDialog motd = dialogTitled("Message of the day");
		// The bold markup is dropped from the shown text, leaving Hello pilots.
		assertEquals("Hello pilots", ((TextView) motd.findViewById(R.id.messageOfTheDay)).getText().toString());
		// The neutral button leads to the store launch checked below, with messageGoToMarket set
		// to true.
		click(motd, DialogInterface.BUTTON_NEUTRAL);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=dk.lantevik.airattack", market.getDataString());
	}
}
