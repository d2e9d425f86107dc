/*
 * Remembers the ids of the UI and surface threads and, in debug builds, reports calls made from
 * the wrong one through DebugAsserts.
 */
package crypto;

import android.os.Looper;

public class ThreadChecks {
	
	/**
	 * Volatile, so a mark made on one thread is seen by checks on another; both stay 0 until
	 * marked.
	 */
	private static volatile long uiThreadId;
	private static volatile long surfaceThreadId;

	public static void markUiThread() {
		uiThreadId = Thread.currentThread().getId();
	}

	public static void markSurfaceThread() {
		surfaceThreadId = Thread.currentThread().getId();
	}

	public static boolean isOnUiThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static void checkUiThread() {
		if (DebugAsserts.ENABLED) {
			// Passes only on the marked thread when it is also the main looper thread, so the
			// check reports a failure if markUiThread was never called.
			if (Thread.currentThread().getId() != uiThreadId || Looper.getMainLooper().getThread() != Thread.currentThread()) {
				DebugAsserts.fail("Invalid thread id (" + Thread.currentThread().getId() + "), may only be executed on UI Thread, ui=" + uiThreadId + ", surface=" + surfaceThreadId);
			}
		}
	}

	public static void checkSurfaceThread() {
		if (DebugAsserts.ENABLED) {
			if (Thread.currentThread().getId() != surfaceThreadId) {
				DebugAsserts.fail("Invalid thread id (" + Thread.currentThread().getId() + "), may only be executed on surface Thread, ui=" + uiThreadId + ", surface=" + surfaceThreadId);
			}
		}
	}

}
