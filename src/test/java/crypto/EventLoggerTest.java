package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.common.collect.Lists;

import dk.lantevik.airattack.AppHarness;

import org.junit.After;
import org.junit.Test;

/** Usage events: once a day at the start, sampled by online frequencies, stopped at the checksum. */
public class EventLoggerTest extends AppHarness {
	/**
	 * Holds the time in ms when the daily start events were last logged.
	 */
	private static final String DAILY = "PREF_EVENT_LAST_USED:AaSTARTDAILY";

	@After
	public void resetProperties() throws Exception {
		// Clears the online properties so frequencies set by one test do not reach the next.
		OnlinePropertiesTest.resetOnlineProperties("", 0L);
	}

	@Test
	public void startLogsTheDailyEventsOncePerDay() throws Exception {
		startApp();
		// The start's events and analytics hit report no caught crash (which would start the upload).
		assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
		SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
		long first = prefs.getLong2(DAILY, 0);
		assertTrue(first > 0);
		EventLogger.instance.logActivityStart(activity, 20);
		assertEquals(first, prefs.getLong2(DAILY, 0));
		// Moving the stored time back 24 h makes the next start count as a new day, so the time is
		// written again.
		prefs.putLong(DAILY, first - 24 * 60 * 60 * 1000);
		EventLogger.instance.logActivityStart(activity, 20);
		assertNotEquals(first - 24 * 60 * 60 * 1000, prefs.getLong2(DAILY, 0));
	}

	@Test
	public void onlineFrequenciesSampleTheEventsAndSendingStopsAtTheChecksum() throws Exception {
		OnlinePropertiesTest.resetOnlineProperties("prop.frequency.AaAdStd.0_Shw=2\nprop.frequency.Aa*=3\n"
				+ "prop.frequency.A*=7\nprop.frequency.AaOff=0\n", 0L);

		// The most specific pattern wins: the exact name gives 2, "Aa*" gives 3, "A*" gives 7, and
		// no match falls back to the given 20.
		assertEquals(2, EventLogger.getFrequency("AaAdStd.0_Shw", 20));
		assertEquals(3, EventLogger.getFrequency("AaSTARTDAILY", 20));
		assertEquals(7, EventLogger.getFrequency("Ab", 20));
		assertEquals(20, EventLogger.getFrequency("zz", 20));
		assertEquals(0, EventLogger.getFrequency("AaOff", 20));
		// An online 0 is not used for a batch: the given frequency stays (nextInt(0) would throw).
		EventLogger.instance.submitEvents(Lists.newArrayList(new EventRecord("AaOff", 1)), 20);

		// The checksum needs SignatureUtil's hidden string, so a sampled batch is never posted.
		ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> ChecksumUtil.checksumParam("f=1&e0=AaSTARTDAILY&n0=1"));
		assertEquals(SignatureUtil.class.getName(), stop.getStackTrace()[0].getClassName());
		// The top frame must be signRequest, so an exception from elsewhere fails the test.
		assertEquals("signRequest", stop.getStackTrace()[0].getMethodName());
	}
}
