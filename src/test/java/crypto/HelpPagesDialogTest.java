/*
 * Checks that the first Play with help unseen offers the help pages in a dialog, that its neutral
 * button closes the dialog and shows the help overlay, and that after the overlay's OK the next
 * Play goes straight to the difficulty menu.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattackfull.R;

import org.junit.Test;

public class HelpPagesDialogTest extends DialogHarness {

	@Test
	public void firstPlayOffersTheHelpPagesOnce() throws Exception {
		// Clearing the preference makes this Play count as the first.
		PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown, false);
		startToMenu();
		tap(184, 390);
		AlertDialog offer = dialogTitled("Help");
		assertEquals("First time playing?\nRead the help pages before you start.",
				((TextView) offer.findViewById(R.id.messageOfTheDay)).getText().toString());
		assertEquals("Not now", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(offer, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(offer.isShowing());
		View overlay = (View) activity.findViewById(R.id.helpTitle).getParent();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The overlay's OK marks the help as seen, which is what suppresses the second offer.
		activity.findViewById(R.id.btnHelpOk).performClick();

		tap(184, 390);
		waitFor("difficulty menu", () -> firstMenuItem() instanceof RestartLevelButton);
		// Only the first Play's offer was ever shown.
		assertEquals(1, shown("Help"));
	}
}
