/*
 * Goes to the menu, taps the buy button and checks the dialog's text and buttons, then that its
 * neutral button closes it and opens the full version's market page.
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

import org.junit.Test;

public class BuyGameDialogTest extends DialogHarness {

	@Test
	public void buyButtonOffersTheFullVersionOnTheMarket() throws Exception {
		startToMenu();
		// A tap at this point on the menu screen is expected to open the buy dialog.
		tap(442, 390);
		AlertDialog buy = dialogTitled("Buy the game");
		assertTrue(((TextView) buy.findViewById(R.id.messageOfTheDay)).getText().toString().startsWith("The full version has no ads."));
		assertEquals("Not now", buy.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The market opens from the neutral button; the positive button reads Not now.
		click(buy, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(buy.isShowing());
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=dk.lantevik.airattackfull", market.getDataString());
	}
}
