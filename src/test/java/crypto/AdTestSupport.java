package crypto;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import dk.lantevik.ads.OwnAdView;
import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.io.File;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the app for the ad tests with the given online properties, on a host that has been up a
 * minute like any device: the ad code (re)loads only ads older than 15 or 30 s of uptime, and the
 * host clock starts at 0.1 s. Puts back what the tests change.
 */
public abstract class AdTestSupport extends AppHarness {

	/** Starts the app with these online properties (key, value, key, value, ...). */
	protected void startWithProperties(String... keyValues) throws Exception {
		applyProperties(keyValues);
		// Advanced before startApp, so the very first ad loads already see a minute of uptime.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		// The first press on Play then opens the difficulty menu instead of the help pages.
		PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown, true);
		startApp();
	}

	/** A new process: no game started yet. */
	@Override
	protected void startApp() throws Exception {
		// The flag is static and outlives the previous test's activity; without this reset a new
		// start would see a game running.
		AirAttackActivity.setGameRunning(false);
		super.startApp();
	}

	/** Applies the properties as a download does; before the first start it makes the instance the activity uses. */
	public static void applyProperties(String... keyValues) {
		// Initialized once per process. Later calls only apply pairs to the existing instance.
		if (OnlineProperties.getInstance() == null) {
			OnlineProperties.init(RuntimeEnvironment.getApplication().getResources(), "gameproperties/" + AppContext.getInstance().propertiesName, R.string.onlinePropertyCache, !Game.freeTrial);
		}
		Properties properties = new Properties();
		// Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			properties.setProperty(keyValues[i], keyValues[i + 1]);
		}
		OnlineProperties.getInstance().applyProperties(properties, true);
	}

	@After
	public void putBackAdSwitches() {
		MobileAds.testFill = false;
		AdFlags.adsDisabled = false;
		// With no arguments this applies an empty set, after the static ad switches are put back.
		applyProperties();
	}

	protected GameUiController ui() {
		return AirAttackActivity.getUiController(activity);
	}

	protected ViewGroup banner() {
		return (ViewGroup) activity.findViewById(R.id.adview);
	}

	/** The child of the banner container of the given class that is visible, or null. */
	protected View shownAd(Class<? extends View> type) {
		ViewGroup banner = banner();
		for (int i = 0; i < banner.getChildCount(); i++) {
			View child = banner.getChildAt(i);
			if (type.isInstance(child) && child.getVisibility() == View.VISIBLE) {
				return child;
			}
		}
		return null;
	}

	protected boolean houseAdShown(boolean atTop) {
		// Counts as a house ad only when an OwnAdView is visible and no AdView is.
		return bannerShown(atTop) && shownAd(OwnAdView.class) != null && shownAd(AdView.class) == null;
	}

	protected boolean bannerShown(boolean atTop) {
		ViewGroup banner = banner();
		// A zero height counts as hidden. At the top the banner must touch 0; otherwise its bottom
		// must match the parent's height.
		return banner.getVisibility() == View.VISIBLE && banner.getHeight() > 0
				&& (atTop ? banner.getTop() == 0 : banner.getBottom() == ((View) banner.getParent()).getHeight());
	}

	/** Plays Play, then Easy in the difficulty menu, as the player taps them. */
	protected void startEasyGame() throws Exception {
		tap(184, 390);
		waitFor("difficulty menu", () -> firstMenuItem() instanceof RestartLevelButton);
		tap(314, 390);
		waitFor("playing", () -> ui().stateController.getState() == GameStateController.State.PLAYING);
	}

	/** Runs the app until the condition holds, for at most 10 s. */
	protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The limit uses wall-clock time, so it does not depend on how far run advances the app's
		// clock.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			run(20);
		}
		// Checked again after the loop so that a timeout fails with the given name.
		assertTrue(what, condition.getAsBoolean());
	}

	protected void snap(String name) throws Exception {
		shot(new File("target/play/" + name + ".png"));
	}
}
