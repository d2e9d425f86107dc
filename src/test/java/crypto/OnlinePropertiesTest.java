/*
 * Runs the app either against a StandInServer on ports 443 and 80 or against a cached properties
 * string, and checks what the online properties show. It checks a message of the day that is shown
 * once per number and saved to the cache, and an expired-version notice in its warning and hard
 * forms. The OnlineProperties singleton is rebuilt by reflection before each start and after each
 * test. The game thread is parked before the test calls its controller, so the two never run the
 * same checks at once.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Online properties from the stand-in and from the cache: message of the day and expired notice. */
public class OnlinePropertiesTest extends AppHarness {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private StandInServer server;

	/** Starts the stand-in on the app's ports, waiting while another run still holds them. */
	static StandInServer startStandIn(File properties, File reports) throws Exception {
		// Retries every 200 ms for up to 60 seconds while the ports are still bound; after that
		// the BindException is rethrown, and any other failure propagates at once.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				return StandInServer.start(properties, reports, 443, 80);
			} catch (BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	/**
	 * Sets the cache and replaces the OnlineProperties singleton with one read from it, as at the
	 * app's first start (replaced, not dropped: game threads of earlier tests may still read it).
	 */
	static void resetOnlineProperties(String cache, long fetchedAt) throws Exception {
		// The cache and fetch time are written before the constructor runs, because the new
		// instance is read from that cache.
		CloudSettingsProvider.getInstance().set(PrefKeys.onlinePropertiesCache, cache);
		CloudSettingsProvider.getInstance().set(PrefKeys.lastFetchTimestamp, fetchedAt);
		// The private constructor is found by its four parameter types; the last argument is the
		// negation of Game.freeTrial.
		Constructor<OnlineProperties> create = OnlineProperties.class.getDeclaredConstructor(Resources.class, String.class, int.class, boolean.class);
		create.setAccessible(true);
		Field instance = OnlineProperties.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Setting the static field with a null target swaps the object that every later
		// getInstance call returns.
		instance.set(null, create.newInstance(RuntimeEnvironment.getApplication().getResources(),
				"gameproperties/airattack.properties", R.string.onlinePropertyCache, !Game.freeTrial));
	}

	@After
	public void stopServer() throws Exception {
		// server stays null in tests that start no server.
		if (server != null) {
			server.stop();
		}
		// An empty cache with time 0 leaves the next test a fresh singleton with no message and no
		// expiry codes.
		resetOnlineProperties("", 0L);
	}

	/** A fresh start: no OnlineProperties yet, the given cache, and no message seen before. */
	private void freshStart(String cache, long fetchedAt) throws Exception {
		resetOnlineProperties(cache, fetchedAt);
		// Preferences is initialised before the number is set to -1, the value meaning no message
		// seen.
		Preferences.init(RuntimeEnvironment.getApplication());
		Preferences.setMessageOfDayNumber(null, -1);
		startApp();
	}

	private AlertDialog awaitDialog(int titleId) throws InterruptedException {
		String title = activity.getString(titleId);
		// Polls for up to 30 seconds, running queued work in 50 ms steps, and returns the first
		// dialog that is showing with a matching title; String.valueOf turns a null title into
		// text that cannot match.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
					return (AlertDialog) dialog;
				}
			}
			run(50);
		}
		throw new AssertionError("no dialog titled " + title);
	}

	private int shownCount(int titleId) {
		String title = activity.getString(titleId);
		// Only dialogs still showing are counted, so a dismissed one adds nothing.
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				count++;
			}
		}
		return count;
	}

	private static Properties properties(String text) throws IOException {
		Properties properties = new Properties();
		properties.load(new StringReader(text));
		return properties;
	}

	/** Parks the game thread, so that the test alone calls the controller. */
	private GameUiController parkedController() throws InterruptedException {
		// Losing window focus is expected to put the game thread into WAITING; the loop allows 30
		// seconds before the assertion fails.
		GameUiController ui = view.getThread();
		view.onWindowFocusChanged(false);
		long end = System.currentTimeMillis() + 30000;
		while (ui.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(Thread.State.WAITING, ui.getState());
		return ui;
	}

	private static void checkMessageAgain(GameUiController ui) throws Exception {
		// Clearing the private shown flag lets handleMessageOfTheDay repeat its check on the test
		// thread.
		Field shown = GameUiController.class.getDeclaredField("messageOfTheDayShown");
		shown.setAccessible(true);
		shown.set(ui, false);
		ui.handleMessageOfTheDay();
	}

	@Test
	public void servedFileShowsTheMessageOfTheDayOncePerNumber() throws Exception {
		File served = temp.newFolder("props");
		// ISO_8859_1 is the encoding Properties.load uses for byte streams, so the served text
		// reads back unchanged.
		Files.write(new File(served, "airattack.properties").toPath(),
				"message.trial=Hello from the stand-in\nmessageNumber.trial=3\n".getBytes(StandardCharsets.ISO_8859_1));
		server = startStandIn(served, temp.newFolder("reports"));
		freshStart("", 0L);

		AlertDialog motd = awaitDialog(R.string.message_of_the_day_title);
		assertEquals("Hello from the stand-in", ((TextView) motd.findViewById(R.id.messageOfTheDay)).getText().toString());
		assertEquals(3, Preferences.getMessageOfDayNumber(activity));
		assertEquals(0, shownCount(R.string.expired_title));
		// The served text is stored as the cache, so parsing it back gives the same number, 3.
		Properties cached = properties(CloudSettingsProvider.getInstance().get(PrefKeys.onlinePropertiesCache));
		assertEquals("3", cached.getProperty("messageNumber.trial"));
		motd.dismiss();

		// The same number is not shown again; a higher one is, and -1 resets the stored number.
		GameUiController ui = parkedController();
		// Number 3 is already stored, so the check shows nothing.
		checkMessageAgain(ui);
		assertEquals(0, shownCount(R.string.message_of_the_day_title));
		// A higher number, 4, is shown once and then stored.
		OnlineProperties.getInstance().applyProperties(properties("message.trial=Second\nmessageNumber.trial=4\n"), true);
		checkMessageAgain(ui);
		idle(0);
		assertEquals(1, shownCount(R.string.message_of_the_day_title));
		assertEquals(4, Preferences.getMessageOfDayNumber(activity));
		// With number 5 but no message text, the stored number ends at -1 instead of 5.
		OnlineProperties.getInstance().applyProperties(properties("messageNumber.trial=5\n"), true);
		checkMessageAgain(ui);
		assertEquals(-1, Preferences.getMessageOfDayNumber(activity));
	}

	@Test
	public void cachedExpiredCodesShowTheUpdateNotice() throws Exception {
		// A cache fetched now, with warning code 237 above hard code 200, shows the soft warning
		// when the app starts.
		freshStart("expiredVersionCodeWarning=237\nexpiredVersionCode=200\n", System.currentTimeMillis());

		AlertDialog notice = awaitDialog(R.string.expired_title);
		assertEquals(activity.getString(R.string.expired_pleaseupdate_warning), shadowOf(notice).getMessage().toString());
		assertEquals(237, OnlineProperties.getInstance().getExpiredVersionCodeWarning());
		notice.dismiss();

		// At or past the hard code the notice asks to update (its OK button then ends the app).
		OnlineProperties.getInstance().applyProperties(properties("expiredVersionCode=237\n"), false);
		activity.showDialog(AirAttackActivity.Dialogs.EXPIRED_DIALOG);
		AlertDialog hard = awaitDialog(R.string.expired_title);
		assertEquals(activity.getString(R.string.expired_pleaseupdate), shadowOf(hard).getMessage().toString());
	}
}
