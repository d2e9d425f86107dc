/*
 * Drives the highscore screen in Robolectric after its creation has thrown partway through, using
 * the views and controller it had already set up. Each test gets the half-built activity from
 * openScreen and then checks one part of it. The first test covers the loading, failed, empty and
 * switch-to-OK states. The second covers the name dialog that appears when no name is stored, and
 * the third covers the radius dialog, whose choice is saved in preferences. setUp and restore keep
 * the static game-running flag as it was before each test, so that state does not leak into other
 * tests.
 */
package dk.lantevik.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import crypto.HighscoreClient;
import crypto.HighscoreManager;
import crypto.RadiusDialog;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattackfull.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The highscore screen as the menu opens it. Its onCreate stops at the signed best score read
 * (HighScoreViewController.updateTexts -> HighscorePreferenceManager.getGreatestScore -> ShaHasher,
 * whose hidden string is empty); what it set up before that is driven from here.
 */
public class HighscoreActivityTest extends AppHarness {
	/**
	 * The same map id goes into the intent extra and into the HighscoreClient below, so the loaded
	 * ranks belong to the screen's own map.
	 */
	private static final int MAP = 1;
	private boolean wasRunning;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The previous value is saved first, because the flag is static and restore must put it
		// back for later tests.
		wasRunning = AirAttackActivity.isGameRunning();
		AirAttackActivity.setGameRunning(true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
	}

	@After
	public void restore() {
		AirAttackActivity.setGameRunning(wasRunning);
	}

	private HighscoreActivity openScreen() {
		Intent intent = new Intent(app, HighscoreActivity.class).putExtra("bundleKeyId", MAP).putExtra("bundleKeyTitle", "Hard");
		ActivityController<HighscoreActivity> controller = Robolectric.buildActivity(HighscoreActivity.class, intent);
		// assertThrows returns the exception so that its first frame can be checked. Any other
		// failure inside create therefore fails the test instead of passing as the expected stop.
		ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
		assertEquals("hashWithKey", stop.getStackTrace()[0].getMethodName());
		// get() still returns the activity whose onCreate ran up to the throw, so the views and
		// viewController set before that point can be used.
		return controller.get();
	}

	private String text(HighscoreActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void statesSwitchBetweenLoadingFailedAndReady() {
		HighscoreActivity activity = openScreen();
		HighScoreViewController screen = activity.viewController;
		View list = activity.findViewById(R.id.highscore_list);

		// With nothing loaded yet, updateView shows the loading text and title and keeps the list
		// hidden.
		screen.updateView();
		assertEquals("Loading...", text(activity, R.id.highscore_loading));
		assertEquals("Hard", text(activity, R.id.hsTitle));
		assertEquals(View.GONE, list.getVisibility());

		// A null result stands for a failed load and gives the error text.
		screen.onRanksLoaded(null);
		assertTrue(text(activity, R.id.highscore_loading).startsWith("Sorry, error loading highscores"));

		// A client for map 1 at 800x480 that holds no ranks gives the empty-list text, not the
		// error text.
		screen.onRanksLoaded(new HighscoreClient(MAP, 800, 480));
		assertEquals("Empty highscore list. Try and change radius.", text(activity, R.id.highscore_loading));

		ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.highscore_viewswitcher);
		// Continue moves the switcher to its second child, index 1, and OK then finishes the
		// activity.
		activity.findViewById(R.id.btnhsrankContinue).performClick();
		assertEquals(1, switcher.getDisplayedChild());
		activity.findViewById(R.id.btnHsOk).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nameDialogStoresTheSanitizedName() {
		HighscoreActivity activity = openScreen();
		// With no name set, the screen asks for one at once.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.username_edit)).setText("Ace Pilot");

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);

		// The expected value comes from sanitizeName itself, so the test holds whatever sanitizing
		// does to the space or case.
		assertEquals(HighscoreManager.sanitizeName("Ace Pilot"), HighscorePreferenceManager.getHighscoreName(""));
		assertFalse(dialog.isShowing());
		assertEquals("Loading...", text(activity, R.id.highscore_loading));
	}

	@Test
	public void radiusChoiceIsStoredAndReadBack() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		HighscoreActivity activity = openScreen();
		activity.findViewById(R.id.btnHsRadius).performClick();
		RadiusDialog dialog = (RadiusDialog) ShadowDialog.getLatestDialog();
		RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radiusDialogRadioGroup);
		assertEquals(R.id.radiusDialogGlobal, group.getCheckedRadioButtonId());

		group.check(R.id.radiusDialogZipCode);
		// The dialog's confirm button keeps the id btnSlideAndFlyDialog1.
		dialog.findViewById(R.id.btnSlideAndFlyDialog1).performClick();

		assertFalse(dialog.isShowing());
		assertEquals(HighscorePreferenceManager.Radius.ZipCode, HighscorePreferenceManager.getRadius());
		// A fresh dialog built by createRadiusDialog must show ZipCode checked, which shows that
		// the stored preference is read back rather than the old dialog's state.
		RadiusDialog again = (RadiusDialog) RadiusDialog.createRadiusDialog(activity);
		assertEquals(R.id.radiusDialogZipCode, ((RadioGroup) again.findViewById(R.id.radiusDialogRadioGroup)).getCheckedRadioButtonId());
	}
}
