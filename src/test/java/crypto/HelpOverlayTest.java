package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.util.List;

import org.junit.Test;

public class HelpOverlayTest extends DialogHarness {

	@Test
	public void helpButtonPagesThroughTheHelpAndCountsAsHelpSeen() throws Exception {
		PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown, false);
		HelpOverlay.helpPage = 0;
		startToMenu();
		tap(356, 390);
		waitFor("help", () -> activity.findViewById(R.id.helpTitle) != null);
		TextView title = (TextView) activity.findViewById(R.id.helpTitle);
		TextView text = (TextView) activity.findViewById(R.id.helpText);
		View overlay = (View) title.getParent();
		View prev = activity.findViewById(R.id.btnHelpPrev);
		View next = activity.findViewById(R.id.btnHelpNext);
		assertEquals("Move", title.getText().toString());
		assertEquals(activity.getString(R.string.help_text_move), text.getText().toString());
		assertNotNull(overlay.getBackground());
		assertEquals(View.INVISIBLE, prev.getVisibility());
		for (String page : new String[] {"Jump", "Fire", "Dig", "Hints"}) {
			assertEquals(View.VISIBLE, next.getVisibility());
			next.performClick();
			assertEquals(page, title.getText().toString());
		}
		assertEquals(View.INVISIBLE, next.getVisibility());
		prev.performClick();
		assertEquals("Dig", title.getText().toString());
		activity.findViewById(R.id.btnHelpOk).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertNull(overlay.getBackground());

		// Help once seen, the first Play goes straight to the difficulty menu.
		assertTrue(PreferencesManager.getDefaultPrefs().getBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown));
		tap(184, 390);
		GameUiController ui = AirAttackActivity.getUiController(activity);
		waitFor("difficulty menu", () -> menu(ui).get(0) instanceof RestartLevelButton);
		assertEquals(0, shown("Help"));
	}

	@SuppressWarnings("unchecked")
	static List<PanelButton> menu(GameUiController ui) {
		try {
			return (List<PanelButton>) field(GameUiController.class, ui, "menuItems");
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
