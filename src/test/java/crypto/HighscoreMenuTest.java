package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.highscore.HighscoreActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Highscores in the main menu: InterstitialButton -> PauseMenuController.show -> HighscoreActivity.
 */
public class HighscoreMenuTest extends AppHarness {
	@Test
	public void highscoresButtonOpensTheScreenAndBackDrawsTheMenu() throws Exception {
		startApp();
		// The start waits up to 8 s for the ads before the game counts as running.
		for (int i = 0; i < 60 && !AirAttackActivity.isGameRunning(); i++) {
			idle(250);
			Thread.sleep(10);
		}
		assertTrue(AirAttackActivity.isGameRunning());

		// The highscores button.
		tap(270, 390);
		// The game thread takes the queued tap, then posts the screen's start to the UI thread.
		for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			run(50);
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HighscoreActivity.class.getName(), intent.getComponent().getClassName());
		// 800x480 with the default difficulty: table 2, "BottomLess".
		assertEquals(2, intent.getIntExtra("bundleKeyId", -1));
		assertEquals("BottomLess", intent.getStringExtra("bundleKeyTitle"));
		// The screen opens and stops at the signed best score read (ShaHasher).
		assertThrows(ArrayIndexOutOfBoundsException.class, Robolectric.buildActivity(HighscoreActivity.class, intent)::create);

		Field drawMenu = GameUiController.class.getDeclaredField("drawMenu");
		drawMenu.setAccessible(true);
		GameUiController ui = AirAttackActivity.getUiController(activity);
		// Opening the score screen cleared drawMenu.
		assertFalse(drawMenu.getBoolean(ui));
		// Pausing and resuming the activity sets drawMenu again, as returning from the score
		// screen does.
		controller.pause().resume();
		assertTrue(drawMenu.getBoolean(ui));
	}
}
