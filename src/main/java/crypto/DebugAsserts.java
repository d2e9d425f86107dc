/*
 * Debug-build checks that report a failed condition as an AssertionErrorSdk19. Every public method
 * first tests ENABLED, which is fixed from DeviceInfo's debug flag when the class loads, and
 * otherwise does nothing. On failure, each builds a message and passes the error to report.
 */
package crypto;

import dk.lantevik.util.AssertionErrorSdk19;

public class DebugAsserts {

	public static boolean forceEnabled = false;

	public static final boolean ENABLED = DeviceInfo.getInstance().debug;
	public static boolean enabledFlag = DeviceInfo.getInstance().debug;
	/**
	 * True exactly when the build is not a debug build, so it is always the inverse of ENABLED.
	 */
	public static final boolean throwOnFailure = !DeviceInfo.getInstance().debug;

	public static void fail(String message) {
		if (ENABLED) {
			AssertionErrorSdk19 assertionError = new AssertionErrorSdk19(message);
			report(assertionError);
		}
	}

	/**
	 * Exception values are passed on as the cause so their stack trace is kept. Other values
	 * appear by toString and class name, e.g. count: '5', class: 'java.lang.Integer'. value must
	 * be non-null.
	 */
	public static void failWithValue(String message, Object value) {
		if (ENABLED) {
			if (value instanceof Exception) {
				failWithException(message, (Exception) value);
				return;
			}
			String valueString = value.toString();
			String cls = value.getClass().getName();
			AssertionErrorSdk19 assertionError = new AssertionErrorSdk19(message + ": '" + valueString + "', class: '" + cls + "'");
			report(assertionError);
		}
	}

	public static void failWithException(String message, Exception e) {
		if (ENABLED) {
			AssertionErrorSdk19 assertionError = new AssertionErrorSdk19(message, e);
			report(assertionError);
		}
	}

	public static void assertTrue(boolean condition) {
		if (ENABLED) {
			if (!condition) {
				AssertionErrorSdk19 assertionError = new AssertionErrorSdk19("Assertion failed");
				report(assertionError);
			}
		}
	}

	public static void assertTrueWithMessage(boolean condition, String message) {
		if (ENABLED) {
			if (!condition) {
				AssertionErrorSdk19 assertionError = new AssertionErrorSdk19(message);
				report(assertionError);
			}
		}
	}

	// Debug builds throw, other builds only hand the error to the crash handler
	private static void report(AssertionErrorSdk19 assertionError) {
		if (!throwOnFailure) {
			throw assertionError;
		}
		else {
		CrashHandler.handleCaught(assertionError);
	}
	}
}
