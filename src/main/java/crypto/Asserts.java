/*
 * Debug-only assertions that throw an AssertionErrorSdk19 when a check fails and do nothing when
 * DebugAsserts.ENABLED is false.
 */
package crypto;

import dk.lantevik.util.AssertionErrorSdk19;

public class Asserts {
	public static final boolean ENABLED = DebugAsserts.ENABLED;

	public static void assertTrue(boolean condition) {
		if (DebugAsserts.ENABLED) {
			if (!condition) {
				AssertionErrorSdk19 assertionError = new AssertionErrorSdk19("Assertion failed");
				fail(assertionError);
			}
		}
	}
	
	/**
	 * one must be non-null because equals is called on it; the message shows both values, e.g. 1:
	 * 3, 2: 4.
	 */
	public static void assertEquals(Object one, Object two) {
		if (DebugAsserts.ENABLED) {
			if (!one.equals(two)) {
				AssertionErrorSdk19 assertionError = new AssertionErrorSdk19("Assertion failed, not equal: 1: " + one + ", 2: " + two);
				fail(assertionError);
			}
		}
	}

	/**
	 * Always throws, unlike DebugAsserts, whose report step has a branch that hands the error to
	 * the crash handler instead.
	 */
	private static void fail(AssertionErrorSdk19 assertionError) {
		throw assertionError;
	}
	
}
