package dk.lantevik.util;

/**
 * {@link AssertionError} with a cause; the (String, Throwable) constructor is only on API 19 and above.
 */
public class AssertionErrorSdk19 extends AssertionError {
	public AssertionErrorSdk19(String message) {
		super(message);
	}

	public AssertionErrorSdk19(String message, Throwable cause) {
		super(message);
		// initCause works because super(String) left the cause unset; a cause can be set only
		// once.
		initCause(cause);
	}
}
