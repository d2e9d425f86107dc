/*
 * Checks the main activity's options menu and its settings screen. The menu holds Settings (id 3),
 * Message (2) and Help (9). Settings starts PreferenceActivity for result with request code 873,
 * and Help makes the help panel visible. On an Amazon model AFTMM the menu comes out empty. The
 * settings screen shows the stored values, and changes made there take effect when the result
 * comes back; on that model the controls choice is left out.
 */
package dk.lantevik.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.TextView;

import crypto.MusicManager;
import crypto.ParticleSystem;
import crypto.PreferencesManager;
import crypto.TouchGestures;

import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;

public class AirAttackActivityMenuTest extends DialogHarness {

	@Test
	public void optionsMenuOpensSettingsAndHelpAndIsEmptyOnAmazon() throws Exception {
		startToMenu();
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(3).getTitle().toString());
		assertEquals("Message", menu.findItem(2).getTitle().toString());
		assertEquals("Help", menu.findItem(9).getTitle().toString());

		shadowOf(activity).clickMenuItem(3);
		IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreferenceActivity.class.getName(), settings.intent.getComponent().getClassName());
		// 873 is the request code under which the activity takes the settings result; the second
		// test gets the same request from a tap on the game's menu.
		assertEquals(873, settings.requestCode);

		shadowOf(activity).clickMenuItem(9);
		TextView title = (TextView) activity.findViewById(R.id.helpTitle);
		// Visibility is checked on the title's parent, the panel that holds the help text, because
		// that panel is what the Help item shows.
		assertEquals(View.VISIBLE, ((View) title.getParent()).getVisibility());

		// With manufacturer Amazon and model AFTMM, the same onCreateOptionsMenu call adds no
		// items.
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("AFTMM");
		RoboMenu tv = new RoboMenu(activity);
		activity.onCreateOptionsMenu(tv);
		assertEquals(0, tv.size());
	}

	@Test
	public void settingsScreenShowsTheStoredValuesAndPutsChangesInForceOnReturn() throws Exception {
		// Robolectric gives each test a new application while the game's static preferences outlive
		// it; bind them to this test's default preferences, which the settings screen writes.
		AirAttackApplication app = (AirAttackApplication) RuntimeEnvironment.getApplication();
		PreferencesManager.init(app, true);
		PreferencesManager.init(app, false);
		app.initPreferences();
		startToMenu();
		// Tapping the game's menu at (528, 390) should start the settings screen for result; the
		// wait gives the game thread time to handle the tap.
		tap(528, 390);
		waitFor("settings", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(873, request.requestCode);
		PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, request.intent).setup().get();
		PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		ListPreference controls = (ListPreference) screen.findPreference("prefKeyControls");
		CheckBoxPreference sound = (CheckBoxPreference) screen.findPreference("prefKeySound");
		ListPreference particles = (ListPreference) screen.findPreference("prefKeyParticles");
		assertEquals("gestures", controls.getValue());
		assertTrue(sound.isChecked());
		assertEquals("5", ((ListPreference) screen.findPreference("prefKeyAccelerometerSensitivity")).getValue());
		assertEquals("2", particles.getValue());
		assertEquals("300", ((ListPreference) screen.findPreference("prefKeyWalkShootCutoff")).getValue());

		controls.setValue("accelerometer");
		sound.setChecked(false);
		particles.setValue("0.5");
		settings.finish();
		// The result is RESULT_CANCELED and carries no data, so the changes can only come from the
		// preferences the screen wrote, not from the result itself.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		GameUiController ui = AirAttackActivity.getUiController(activity);
		// After the controls are switched from gestures to the accelerometer, the UI controller
		// has an overlay set.
		assertNotNull(ui.overlay);
		// Under accelerometer control the gesture tap timeout is 100000 ms, held in nanoseconds:
		// 100000 × 1000000 = 100,000,000,000.
		assertEquals(100000L * 1000000L, field(TouchGestures.class, null, "tapTimeoutNanos"));
		// The particle choice "0.5" ends up as the particle system's count scale, held as a float.
		assertEquals(0.5f, field(ParticleSystem.class, null, "countScale"));
		// Unchecking sound clears the music manager's enabled flag.
		assertEquals(false, field(MusicManager.class, MusicManager.getInstance(), "enabled"));

		// On the same Amazon model, a new settings screen leaves out the controls choice but keeps
		// the sound setting.
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("AFTMM");
		PreferenceActivity tv = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
		screen = (PreferenceFragment) tv.getFragmentManager().findFragmentById(android.R.id.content);
		assertNull(screen.findPreference("prefKeyControls"));
		assertNotNull(screen.findPreference("prefKeySound"));
	}
}
