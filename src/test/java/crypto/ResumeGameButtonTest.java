/*
 * Taps the menu at (614, 390) with ExitTrap installed, waits until the game thread is no longer
 * alive, and expects the trapped exit status 0.
 */
package crypto;

import static org.junit.Assert.assertEquals;

import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattack.ui.GameUiController;

import org.junit.Test;

public class ResumeGameButtonTest extends DialogHarness {

	@Test
	public void submitAndExitStopsTheGameThreadAndEndsTheProcess() throws Exception {
		startToMenu();
		GameUiController ui = view.getThread();
		try (ExitTrap trap = ExitTrap.install()) {
			tap(614, 390);
			waitFor("game thread end", () -> !ui.isAlive());
			assertEquals(Integer.valueOf(0), trap.status);
		}
	}
}
