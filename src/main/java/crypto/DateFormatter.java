/*
 * Formats a date with a caller-supplied pattern in the US locale, optionally in a named time zone.
 */
package crypto;

import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
	/**
	 * A null or empty timeZone keeps the device default zone, and an unknown id gives GMT per
	 * TimeZone.getTimeZone. A pattern that SimpleDateFormat rejects throws in debug builds and
	 * returns the string error otherwise.
	 */
	public static String formatDate(Date date, String pattern, String timeZone) {
		String formattedDate;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
			if (!Strings.isNullOrEmpty(timeZone)) {
				TimeZone tz = TimeZone.getTimeZone(timeZone);
				dateFormat.setTimeZone(tz);
			}
			formattedDate = dateFormat.format(date);
		} catch (IllegalArgumentException e) {
			Logger.error("ExampleStudio", "DateFormatter does not accept server format!", e);
			if (DeviceInfo.getInstance().debug) {
				throw new RuntimeException("Date problem", e);
			}
			formattedDate = "error";
		}
		return formattedDate;
	}
}
