/*
 * Static helpers that print a throwable's stack trace to standard error or to a given writer, or
 * attach a suppressed throwable; the private constructor prevents instances.
 */
package crypto;

import java.io.PrintWriter;

/**
 * Reports caught throwables and attaches suppressed ones.
 */
public final class ErrorReporter {

	private ErrorReporter() {
	}

	public static void report(Throwable t) {
		t.printStackTrace();
	}

	public static void record(Throwable t) {
		t.printStackTrace();
	}

	public static void write(Throwable t, PrintWriter writer) {
		t.printStackTrace(writer);
	}

	public static void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable) {
		mainThrowable.addSuppressed(suppressedThrowable);
	}
}
