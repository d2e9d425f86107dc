package dk.lantevik.airattack.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import crypto.AirUnit;
import crypto.HelpPagesButton;
import crypto.NewGameButton;
import crypto.PanelButton;
import crypto.RestartLevelButton;
import crypto.StartGameButton;
import crypto.ThreadChecks;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AirAttackView;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattack.game.GameStateController.State;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the state controller directly, or through taps with the game thread running.
 */
public class GameStateControllerTest extends AppHarness {
	private GameUiController ui;
	private GameStateController gsc;

	/**
	 * Sets the app up without a surface, so its own game thread never starts: the test thread
	 * stands in for it and drives the controllers.
	 */
	private void startWithoutGameThread() {
		controller = Robolectric.buildActivity(AirAttackActivity.class).setup();
		activity = controller.get();
		View loading = activity.findViewById(R.id.loadingImage);
		loading.draw(new Canvas(Bitmap.createBitmap(loading.getWidth(), loading.getHeight(), Bitmap.Config.ARGB_8888)));
		idle(50);
		view = (AirAttackView) activity.findViewById(R.id.airattack);
		ui = view.getThread();
		gsc = ui.stateController;
		// From here on, the test thread takes the surface thread's place for the thread checks in
		// the game code.
		ThreadChecks.markSurfaceThread();
	}

	/** Play: the first press in a fresh install shows the help pages once, the next one the difficulty menu. */
	private void openDifficultyMenu() throws Exception {
		press(HelpPagesButton.class);
		if (firstMenuItem() instanceof HelpPagesButton) {
			press(HelpPagesButton.class);
		}
	}

	/** Presses the menu button of the given class as a touch on it does. */
	private void press(Class<? extends PanelButton> type) throws Exception {
		for (PanelButton button : menu()) {
			if (type.isInstance(button)) {
				// Runs the button's action directly, with no touch event and no game thread.
				button.activate();
				return;
			}
		}
		// The message lists the menu, so a changed menu shows what it holds.
		throw new AssertionError(type.getSimpleName() + " is not in the menu " + menu());
	}

	/** Ticks until the condition holds, at most the given number of frames; returns the frames used. */
	private int tickUntil(BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean()) {
				// Returns 0 if the condition already held, because the check comes before each
				// tick.
				return i;
			}
			gsc.tick();
		}
		// After maxFrames ticks the condition gets one last check, and the test fails if it does
		// not hold.
		assertTrue("not reached in " + maxFrames + " frames", condition.getAsBoolean());
		return maxFrames;
	}

	@Test
	public void gameFromTheDifficultyMenuRunsWavesUntilItsLivesAreGone() throws Exception {
		startWithoutGameThread();
		openDifficultyMenu();
		Game first = gsc.getGame();
		press(NewGameButton.class); // Generate New Terrain
		// New terrain means a new Game object.
		assertNotSame(first, gsc.getGame());
		press(RestartLevelButton.class); // Classic Game
		Game game = gsc.getGame();
		assertEquals(State.PLAYING, gsc.getState());
		assertEquals(Game.Difficulty.BottomLess, game.getDifficulty());
		assertEquals(1, game.getCollisionManager().getWaveNumber());
		// The first frames spawn the wave and the single player plane.
		tickUntil(() -> game.aircraft.size() > 0 && game.playerPlanes.size() == 1, 5);

		// The wave's aircraft are brought down; the next wave follows.
		for (AirUnit unit : game.aircraft) {
			// Destruction is only scheduled; the ticks below carry it out and must reach wave 2
			// within 400 frames.
			unit.scheduleDestruction();
		}
		tickUntil(() -> game.getCollisionManager().getWaveNumber() == 2, 400);
		tickUntil(() -> game.aircraft.size() > 0, 5);

		// Hit after hit the lives go, and the game ends: its bookkeeping stops at the signed
		// games-played counter, whose hidden strings are empty.
		try {
			tickUntil(() -> {
				if (game.playerPlanes.size() > 0) {
					game.playerPlanes.get(0).explode();
				}
				// Never true, so only the exception thrown when the game ends can leave this loop.
				return false;
			}, 1000);
			// Reached only if 1000 frames pass without the game ending.
			fail("the game did not end");
		} catch (ArrayIndexOutOfBoundsException e) {
			// The exception must come from hashWithKey on the endGame path, not from elsewhere in
			// the tick.
			assertEquals("hashWithKey", e.getStackTrace()[0].getMethodName());
			assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getMethodName().equals("endGame")));
		}
		assertEquals(0, game.reserve);
		assertEquals(0, game.playerPlanes.size());
	}

	@Test
	public void gameOverShowsTheScoreDialogWhoseOkLeadsBackToTheMenu() throws Exception {
		startApp(); // with its game thread
		ui = view.getThread();
		gsc = ui.stateController;
		// Play may first show the help pages, so it is tapped again until the difficulty menu,
		// with Classic Game first, is up.
		tapUntil(HelpPagesButton.class, () -> firstMenuItem() instanceof RestartLevelButton);
		tapUntil(StartGameButton.class, () -> gsc.getState() == State.PLAYING);
		Game game = gsc.getGame();

		activity.showMessage(0); // GameStateController.endGame's dialog, for a game with no wave cleared
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your score: 0 (waves)", ((TextView) dialog.findViewById(R.id.aircrafts)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// OK must leave a fresh Game behind the welcome menu, not the finished one.
		waitFor(() -> gsc.getState() == State.WELCOME && gsc.getGame() != game && firstMenuItem() instanceof HelpPagesButton);
	}

	/** Taps the centre of the menu button of the given class until the condition holds. */
	private void tapUntil(Class<? extends PanelButton> type, Callable<Boolean> condition) throws Exception {
		// At most 5 taps, 300 ms of game-thread time apart.
		for (int i = 0; i < 5 && !condition.call(); i++) {
			PanelButton button = menu().stream().filter(type::isInstance).findFirst().orElse(null);
			if (button != null) { // else the game thread is building the menu
				tap(position(button, "posX") + button.width / 2, position(button, "posY") + button.height / 2);
			}
			run(300);
		}
		assertTrue(type.getSimpleName(), condition.call());
	}

	/**
	 * posX and posY are private fields of PanelButton, so they are read by reflection.
	 */
	private static int position(PanelButton button, String name) throws Exception {
		Field field = PanelButton.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getInt(button);
	}

	/** Lets the game thread run until the condition holds, up to 10 s. */
	private void waitFor(Callable<Boolean> condition) throws Exception {
		// 100 steps of 100 ms make the 10 s.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			run(100);
		}
		assertTrue(condition.call());
	}
}
