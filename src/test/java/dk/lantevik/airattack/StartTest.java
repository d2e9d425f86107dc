package dk.lantevik.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import crypto.PanelButton;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the whole app the way a launcher does, then checks the first screen and its menu.
 */
public class StartTest extends AppHarness {
	@Test
	public void appStartsToTheMainMenu() throws Exception {
		startApp();
		idle(8000); // the start waits up to 8 s of main-looper time, not of the machine's, for the first ad answer
		// The welcome screen is drawn: the Play button differs from the sky (the ground below may be a valley down to the floor).
		for (int i = 0; i < 300 && screen.getPixel(400, 10) == screen.getPixel(184, 390); i++) {
			// 300 steps of 100 ms allow up to 30 s of looper time for the welcome screen to appear
			// before the check below fails.
			run(100);
		}
		assertTrue(screen.getPixel(400, 10) != screen.getPixel(184, 390));
		GameUiController ui = view.getThread();
		assertEquals(GameStateController.State.WELCOME, ui.stateController.getState());
		List<String> buttons = new ArrayList<>();
		for (PanelButton button : menu()) {
			// Simple class names pin down both the exact set of buttons and their order.
			buttons.add(button.getClass().getSimpleName());
		}
		// The free trial has a Buy button; Settings is there with a touchscreen.
		assertEquals(List.of("HelpPagesButton", "InterstitialButton", "ControlsHelpButton", "BuyGameButton",
				"OptionsButton", "ResumeGameButton"), buttons);
	}

	@Test
	public void tvLauncherForwardsToTheGame() {
		// The TV launcher only forwards: it starts the game activity and finishes itself.
		LeanBackLauncherActivity tv = Robolectric.buildActivity(LeanBackLauncherActivity.class).setup().get();
		assertEquals(AirAttackActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tv.isFinishing());
	}
}
