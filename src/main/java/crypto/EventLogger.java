/*
 * Sends sampled usage events to a remote endpoint, with helpers that limit some events to one send
 * per calendar day and attach screen statistics. Every public logging path ends in
 * submitEventsWithProp, which may replace the caller's frequency with online properties and draws
 * a random number. Only when the draw is 0 does it hand the list to an EventSubmitter on the
 * network thread. setGamePrefix must run before logActivityStart, and in debug builds before
 * getGamePrefix, since both reject the "__" placeholder. Daily gating keeps one stored timestamp
 * per event name in the default preferences.
 */
package crypto;

import android.app.Activity;

import com.google.common.collect.Lists;

import dk.lantevik.airattack.game.XorShiftRandom;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EventLogger {
	public final static EventLogger instance = new EventLogger();
	/**
	 * Alias of instance.
	 */
	public final static EventLogger shared = instance;

	private EventLogger() {

	}

	public static String getGamePrefix() {
		if (DeviceInfo.getInstance().debug && "__".equals(gamePrefix))
			throw new IllegalStateException("Not initializet yet");
		return gamePrefix;
	}

	public void logEvent(String name, int frequency) {
		submitEvents(Lists.newArrayList(new EventRecord(name, 1)), frequency);
	}
	
	public void logEventOnce(String name, int frequency) {
		logIfNewDay(Lists.newArrayList(new EventRecord(name, 1)), frequency, false);
	}


	private void logIfNewDay(List<EventRecord> events, int frequency,
			boolean log_stats) {

		// Only the first record's name keys the daily check, so events must be non-empty, and any
		// later records share its gate.
		final String name = events.get(0).name;

		SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
		long lastUsed = prefs.getLong2("PREF_EVENT_LAST_USED:" + name, 0);
		long now = Calendar.getInstance().getTimeInMillis();

		// Dividing epoch milliseconds by 86,400,000 gives day numbers that roll over at UTC
		// midnight. For example, 90,000,000 ms is day 1 and 80,000,000 ms is day 0, so the event
		// would be sent.
		final int MILLISECS_IN_DAY = 24 * 60 * 60 * 1000;
		long days = now / MILLISECS_IN_DAY;
		long lastDays = lastUsed / MILLISECS_IN_DAY;

		// A stored 0 means no earlier send was recorded. The timestamp is saved before sampling,
		// so a day counts as used even when the draw skips the upload.
		if (days > lastDays || lastUsed == 0) {
			prefs.putLong("PREF_EVENT_LAST_USED:" + name, now);

			if (log_stats) {
				final String widthPx = formatPadded(
						DisplayMetricsManager2.getScreenWidthPx(), 4);
				final String heightPx = formatPadded(
						DisplayMetricsManager2.getScreenHeightPx(), 4);

				// Rounds the diagonal to the nearest half inch: 5.3 gives round(10.6) = 11 and
				// then 5.5, while 6.1 gives 12 and then 6, which the pattern prints as "6".
				float screenSize = Math
						.round(DisplayMetricsManager2.getScreenDiagonalInches() * 2) / 2f;
				final String inchPx = new DecimalFormat("#.##")
						.format(screenSize);
				// These records are appended to the caller's own list.
				events.add(new EventRecord(gamePrefix + "DisplayWidth"
						+ widthPx, 1));
				events.add(new EventRecord(gamePrefix + "DisplayHeight"
						+ heightPx, 1));
				events.add(new EventRecord(gamePrefix + "DisplayInch" + inchPx,
						1));
			}
			submitEvents(events, frequency);
		}

		// Runs on every call with log_stats, not only on a new day.
		if (log_stats) {
			Analytics.sendEvent("Startups", "ActivityStart", "Na", 1L);
		}
	}

	private static String gamePrefix = "__";
	private static String lowerPrefix = "__";

	public static void setGamePrefix(String gamePrefix) {
		// Needs a non-empty argument, because substring(0, 1) throws on an empty string;
		// "AIRattack" becomes "Airattack".
		lowerPrefix = gamePrefix.toLowerCase(Locale.US);
		EventLogger.gamePrefix = gamePrefix.substring(0, 1).toUpperCase(
				Locale.US)
				+ gamePrefix.substring(1).toLowerCase(Locale.US);
	}
	
	public void logActivityStart(Activity activity, int frequency){
		if ("__".equals(gamePrefix))
			throw new IllegalStateException(
					"GamePrefix not defined yet (in onCreate)");

		EventLogger.instance.logIfNewDay(
				Lists.newArrayList(
						new EventRecord(gamePrefix + "STARTDAILY", 1),
						new EventRecord(gamePrefix + "_API"
								+ formatTwoDigits(SdkVersion.sdkInt), 1)),
				SdkVersion.sdkInt <= 9 ? 1 : frequency, true /* with display */);

		// Keeps the text after the last dot of the activity's package; with no dot, lastIndexOf
		// gives -1 and the whole name stays. This event is not day-gated.
		String packageName = activity.getClass().getPackage().getName();
		packageName = packageName.substring(packageName.lastIndexOf(".") + 1);
		instance.logEvent(packageName + ".ActStart", frequency);
	}

	public void submitEvent(EventRecord eventRecord, int frequency) {
		submitEventsWithProp(Lists.newArrayList(eventRecord), frequency, null);
	}

	/**
	 * Submits events, on average once per the given frequency.
	 */
	public void submitEvents(List<EventRecord> events, int frequency) {
		submitEventsWithProp(events, frequency, null);
	}

	/**
	 * Submits events, on average once per the given frequency, which online
	 * properties may override.
	 */
	public void submitEventsWithProp(List<EventRecord> events, int frequency,
			String propGroupName) {
		final DeviceInfo devInfo = DeviceInfo.getInstance();
		int versionCode = devInfo != null ? DeviceInfo.getInstance().versionCode : 0;
		// Throws before any sampling if device info is missing; versionCode is read here and sent
		// along with the events.
		if (DeviceInfo.getInstance() == null) {
			throw new IllegalStateException(
					"Version logging not possible, init res cache first");
		}

		// check online properties before starting
		if (propGroupName != null) {
			frequency = getFrequency(propGroupName,
					frequency);
		} else {
			// Takes the smallest online frequency found for any event name, stopping once it
			// reaches 1. getFrequency returns the current minimum when nothing matches, so
			// unmatched names leave it unchanged. With overrides of 50 and 10 the frequency
			// becomes 10, but a found 0 is not applied.
			int mf = Integer.MAX_VALUE;
			for (int i = 0; i < events.size() && mf > 1; i++)
				mf = Math.min(getFrequency(events.get(i).name, mf), mf);
			if (mf > 0 && mf != Integer.MAX_VALUE)
				frequency = mf;
		}
		final int nextInt = DeviceUtils.sharedXorShiftRandom.nextInt(frequency);
		if (Logger.optionalFlagO || DeviceInfo.getInstance().debug) {
			Logger.info("Studio", "SubmitEvent frequency=" + frequency + ", nextInt=" + nextInt + ", "
					+ events.toString());
		}
		// Submitted values are later multiplied by this frequency, so the sampled sends add up to
		// an estimate of all calls.
		if (nextInt == 0) {
			SimplerAsyncTask.postOnNetwork(new EventSubmitter(this, events, frequency, versionCode));
		}
	}

        public static String formatTwoDigits(final int value) {
        return formatPadded(value, 2);
      }
      
      public static String formatPadded(final int value, int pad) {
        String size = Integer.toString(Math.abs(value));
        while (size.length() < pad) {
          size = "0" + size;
        }
        // Math.abs(Integer.MIN_VALUE) stays negative, so its digits already carry the minus sign
        // and none is added; -7 with pad 3 gives "-007".
        return value<0 && value!=Integer.MIN_VALUE ? "-"+size : size;
      }
      
	// Looks up the frequency property of the name, falling back to wildcard
	// entries for ever shorter prefixes of it.
static int getFrequency(String prop, int def) {
		int r = OnlineProperties.getInstance().getInt("prop.frequency." + prop, -1);
		// Lookup order for "Shot" is "Shot", then "Sho*", "Sh*" and "S*". The first match wins,
		// and a stored -1 counts as absent.
		if (r == -1) for (int i = prop.length() - 1; i > 0; i--) {
			String q = prop.substring(0, i);
			r = OnlineProperties.getInstance().getIntSilent("prop.frequency." + q + "*", -1);
			if (r > -1) break;
		}
		return r != -1 ? r : def;
	}

    
}
