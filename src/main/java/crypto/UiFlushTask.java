/*
 * Releases the views under the crashing activity's content view and then signals completion.
 * CrashHandler posts it to the UI thread and calls waitAndRun from the crashing thread. That call
 * waits up to 5 seconds for done and runs the task directly if the UI thread has not completed it.
 * run always sets done and notifies under this object's lock.
 */
package crypto;

import android.view.View;
import android.view.ViewGroup;

class UiFlushTask implements Runnable {
	final CrashHandler crashHandler;
	boolean done;

	UiFlushTask(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
		done = false;
	}

	@Override
	public void run() {
		if (!done) {
			try {
				View contentView = crashHandler.activity.getWindow().getDecorView().findViewById(android.R.id.content);
				if (contentView instanceof ViewGroup)
					ViewUtils.releaseViews((ViewGroup) contentView);
			} catch (Throwable thr) {
				// Failures are swallowed so crash handling continues, and are recorded only when
				// ExceptionReporter.DEBUG is set.
				try {
					if (ExceptionReporter.DEBUG)
						ErrorReporter.record(thr);
				} catch (Throwable e2) {
				}
			}
		}

		synchronized (this) {
			done = true;
			notify();
		}
	}

    /** This is called by another thread. */
    public void waitAndRun() {
        boolean needToRun;
        synchronized (this) {
            needToRun = !done;
            if (needToRun) {
                try {
                    // Returns early on the notify from run. After a timeout or interrupt, done is
                    // checked again below.
                    wait(5000);
                } catch (InterruptedException e) {}
            }
            needToRun = !done;
        }
        if (needToRun) {
            try {
                crashHandler.uiRunner.run();
            } catch (Throwable e) {
            }
        }
    }
}
