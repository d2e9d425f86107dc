/*
 * Handles uncaught and caught throwables. Each is written as a stack-trace report file, and
 * ExceptionReporter is asked to upload it. An uncaught crash then goes to the previously installed
 * handler or, for out-of-memory or bad-install/inflate failures when an activity is known, to
 * OutOfMemoryDialog or ReinstallDialog, which end the process. Static state links the two paths:
 * handleCaught records the last caught exception and its file, and the next writeReport folds that
 * exception into its own report, deletes the older file and clears the record. Before crash
 * handling, logBuffer is dropped to free memory, and UiFlushTask releases the activity's views.
 */
package crypto;

import android.app.Activity;
import android.view.InflateException;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;

import dk.lantevik.trace.BadInstallException;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Reserved buffer, set to null when an exception is handled to free its memory.
	 */
	private static StringBuffer logBuffer = new StringBuffer(30000);
	static {
		logBuffer.append("0");
	}

	/** Set of hash codes from already reported stacktraces. */
	private static HashSet<Integer> reportedCauses = new HashSet<Integer>();
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US);

	/** Preserved reference to the previously installed UncaughtExceptionHandler */
	private final Thread.UncaughtExceptionHandler defaultHandler;

	Activity activity;

	// Without an activity, no dialogs can be shown.
	private final boolean hasActivity;

	/**
	 * Set by handleCaught through setLastException and cleared by writeReport once merged into a
	 * later report.
	 */
	private static Throwable lastException;
	private static String lastStackFile;
	/**
	 * Incremented after each merge of a previous caught exception into a new report, and never
	 * reset here.
	 */
	private static int suppressedCount;
	private static Activity lastActivity;
	/**
	 * Static and overwritten by every constructor, so it holds the thread of the most recently
	 * created handler.
	 */
	private static long threadId;
	/**
	 * Null for the constructor without an activity, which skips the view-release step.
	 */
	final UiFlushTask uiRunner;

	public CrashHandler(Thread.UncaughtExceptionHandler pDefaultExceptionHandler, Activity activity, Thread crashingThread) {
		this.defaultHandler = pDefaultExceptionHandler;
		// Also updates the static lastActivity that writeReport queries for isFinishing.
		setActivity(activity);
		hasActivity = true;
		uiRunner = new UiFlushTask(this);
		threadId = crashingThread.getId();
	}

	/** Use this when crash-time activity data is not available. */
	public CrashHandler(Thread.UncaughtExceptionHandler pDefaultExceptionHandler, Thread crashingThread) {
		defaultHandler = pDefaultExceptionHandler;
		this.activity = null;
		hasActivity = false;
		uiRunner = null;
		threadId = crashingThread.getId();
	}

	Activity getActivity() {
		return activity;
	}

	void setActivity(Activity activity) {
		this.activity = activity;
		lastActivity = activity;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		boolean propagateException; //Whether the exception is passed on; for AdWorker threads only in a debug environment.
		String propagateExplanation = ""; //Set if propagate property is set to false.

		try {
			// A throwable from an AdWorker thread reaches the default handler or a dialog only in
			// debug builds. Otherwise it is only reported, with propagateExplanation as detail,
			// and the process keeps running.
			if (t.getName().startsWith("AdWorker")) { //Only propagated in a debug environment.
				propagateException = DeviceInfo.getInstance()!=null && DeviceInfo.getInstance().debug;
				propagateExplanation = "******** AdWorker thread thrown an exception, do not propagate out of thread and try to continue ********";
			} else {
				propagateException = true;
			}

			if(propagateException) {
				logBuffer = null;
				// Runs the view release on the UI thread. waitAndRun then blocks this thread up to
				// 5 seconds and runs the task here itself if the UI thread has not finished it.
				if(uiRunner != null) {
					activity.runOnUiThread(uiRunner);
					uiRunner.waitAndRun();
				}
			}

			// Try to collect garbage
			System.gc();
			// Two collection requests try to free memory for the report and dialogs that follow.
			System.gc();

			try {
				Logger.error("PriveMex", "Crashed due to exception ", e);
			} catch (Throwable tt) {}

			final boolean isOutOfMemory;
			// Without an activity no dialog can be started, so both dialog flags are forced false
			// and the crash goes to the default handler.
			if (!hasActivity) {
				isOutOfMemory = false;
			} else {
				isOutOfMemory = isOutOfMemory(e);
			}

			final boolean showInstallDialog;
			if (!hasActivity) {
				showInstallDialog = false;
			} else {
				showInstallDialog = isBadInstall(e) || isInflateError(e);
			}

			try {
				// If writing the report fails, the default handler receives that failure, and the
				// dialog or default handling below still runs.
				writeReport(e,false,isOutOfMemory || showInstallDialog, t.getName(), propagateExplanation);
			} catch (Exception exceptException) {
				Logger.error("PriveMex", "Exception during exceptionHandling: ", exceptException);
				defaultHandler.uncaughtException(t, exceptException);
			}

			if (propagateException) {
				// Out-of-memory takes precedence when both conditions hold.
				if (isOutOfMemory) {
					Logger.info("PriveMex", "Trying to show our own error dialog delayed");
					showOutOfMemoryDialog(activity);
				} else if (showInstallDialog) {
					Logger.info("PriveMex", "Trying to show our own error dialog delayed");
					showBadInstallDialog(activity);
				} else {
					defaultHandler.uncaughtException(t, e);
				}
			}
		} catch (Throwable initialException) {
			// Something went really wrong
			try {
				defaultHandler.uncaughtException(t, e);
				defaultHandler.uncaughtException(t, initialException);
			} catch (Throwable tt) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
		}
	}

	/**
	 * Walks the cause chain. Example: a RuntimeException caused by a BadInstallException gives
	 * true.
	 */
	private boolean isBadInstall(Throwable e) {
		if (e instanceof BadInstallException) {
			return true;
		} else if (e.getCause() != null) {
			return isBadInstall(e.getCause());
		}

		return false;
	}

	private boolean isInflateError(Throwable e) {
		// An InflateException counts only if no OutOfMemoryError appears in its own cause chain,
		// so inflation failures caused by low memory are not treated as bad installs.
		if (e instanceof InflateException && !isOutOfMemory(e)) {
			return true;
		} else if (e.getCause() != null) {
			return isInflateError(e.getCause());
		}

		return false;
	}

	private boolean isOutOfMemory(Throwable e) {
		if (e instanceof java.lang.OutOfMemoryError) {
			return true;
		} else if (e.getCause() != null) {
			return isOutOfMemory(e.getCause());
		}

		return false;
	}

	/**
	 * The dialog runnable finishes the activity and kills the process on the UI thread.
	 */
	public static void showOutOfMemoryDialog(Activity activity) {
		logBuffer = null;
		try {
			if (Logger.crashlyticsGate) Logger.info("PriveMex", "Showing OutOfMemory dialog");
		} catch (Throwable t) {}

		activity.runOnUiThread(new OutOfMemoryDialog(activity));
	}

	public static void showBadInstallDialog(Activity activity) {
		if (Logger.crashlyticsGate) Logger.info("PriveMex", "Showing bad install dialog");
        activity.runOnUiThread(new ReinstallDialog(activity));
	}

	/**
	 * Crashlytics gets every caught throwable, but a report file is written only the first time a
	 * given throwable hash is seen. On debug or test devices the throwable is then rethrown:
	 * RuntimeExceptions and Errors as they are, anything else wrapped in a RuntimeException.
	 * Without DeviceInfo it returns normally.
	 */
	public static void handleCaught(Throwable e) {
		DeviceInfo ctrl = DeviceInfo.getInstance();

		if(ExceptionReporter.isRegistered())
        {
            CrashReporter.logException(e);

			if (shouldReport(e))
			{
				logBuffer = null;
				System.gc();

				if (ctrl != null) {
					boolean testDevice = ctrl.testDevice;
				}
				Logger.error("PriveMex", (Object) ("reporting caught exception " + e));

				String stackFile = writeReport(e,true,false,"","");

				setLastException(e, stackFile);
			}
		}

		if (ctrl != null) {
			if (ctrl.debug || ctrl.testDevice) {
				Throwables.propagateIfInstanceOf(e, RuntimeException.class);
				Throwables.propagateIfInstanceOf(e, Error.class);
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Returns true and records the hash on first sight, and false for every later throwable with
	 * the same hash. The set is never cleared.
	 */
	private static boolean shouldReport(Throwable e) {
		int checksum = ThrowableHasher.hashThrowable(e);
		if (reportedCauses.contains(checksum)) {
			return false;
		} else {
			reportedCauses.add(checksum);
			return true;
		}
	}

	/**
	 * Builds the report text: a header chosen by caughtStatus, showingDialogs and whether an
	 * earlier caught exception is pending, then thread name, certificate hash, detail, activity
	 * state and the trace. Returns the full file path.
	 */
	private static String writeReport(Throwable e, boolean caughtStatus, boolean showingDialogs, String threadName, String detail) {
		StringWriter sw = new StringWriter(1024);
		PrintWriter pw = new PrintWriter(sw);

		// Shares the class lock with setLastException, so merging and clearing the pending
		// exception cannot interleave with recording a new one.
		synchronized (CrashHandler.class) {
			if (caughtStatus) {
				if (showingDialogs) {
					pw.append("************ Caught exception - shown OutOfMemory or BadInstall dialog: ************\n");
				} else {
					pw.append("************ Caught exception: ************\n");
				}
			} else {
				if (lastException != null) {
					pw.append("!!!!!!!!!!!! Crashed - Failed with exception after an exception was caught and handled ");
					if (showingDialogs) {
						pw .append("(shown OutOfMemory or BadInstall dialog)");
					}
					pw.append("\n");
				} else {
					pw.append("!!!!!!!!!!!! Crashed");
					pw.append("\n");
				}
			}

			if (!Strings.isNullOrEmpty(threadName)) {
				pw.append("Thread name: '");
				// Digits are stripped so that names differing only by counters read the same, for
				// example "pool-3-thread-7" becomes "pool--thread-".
				pw.append(threadName.replaceAll("[0-9]+", ""));
				pw.append("'\n");
			}

			pw.append("Certificate: ");
			pw.append(SignatureHasher.getSignatureHash(ExceptionReporter.appContext));
			pw.append("\n");

			if (!Strings.isNullOrEmpty(detail)) {
				pw.append(detail);
				pw.append("\n");
			}

			if (lastActivity != null) {
				try {
					pw.append("### Activity.isFinishing()=");
					pw.append(Boolean.toString(lastActivity.isFinishing()));
					pw.append("\n");
				} catch (Throwable t) {
					pw.append("### unable to do sActivity.isFinishing(): ");
					ErrorReporter.write(t,pw);
				}
			}

			ErrorReporter.write(e, pw);

			// The pending caught exception is appended to this report, and its own file is
			// deleted, so it ends up in one report only.
			if (lastException != null) {
				Logger.debug("PriveMex", "Caught new exception (" + e.getClass().getSimpleName() + ") after handling previous exception: " + lastException.getClass().getSimpleName());
				//Append exception from last time & delete it as we're overwriting it
				pw.append("\nCaught and attempted to handle exception");
				if (suppressedCount > 0) {
					pw.append(" (not showing "+suppressedCount+" other caught exceptions)");
				}
				pw.append(":\n");
				ErrorReporter.write(lastException, pw);
				try {
					//Delete last stack trace if it exists
					File stackTraceFile = new File(lastStackFile);
					stackTraceFile.delete();
				} catch (Exception ex) {
				}
				setLastException(null, null);
				suppressedCount++;
			}
		}

		// The name is packageName + versionCode + "_" + formatted time + "_" + epoch millis +
		// ".stacktrace". The millis part separates reports written within the same second.
		String stackFile = CrashReportInfo.packageName + "" + CrashReportInfo.versionCode + "_" + dateFormat.format(new Date(System.currentTimeMillis())) + "_" + System.currentTimeMillis() + ".stacktrace";
		String traceFile = CrashReportInfo.filesPath + File.separator + stackFile;

		//Write file to disk
		new File(CrashReportInfo.filesPath).mkdir();

		Logger.debug("PriveMex", "Writing unhandled exception to: " + traceFile + ", exception: " + e.getClass().getName() + ", caughtStatus=" + caughtStatus);

		// Only the bare file name is passed to the upload, while the full path is returned for
		// handleCaught to store.
		StacktraceSender.writeStacktraceFile(sw, traceFile);

		ExceptionReporter.uploadStacktraces(stackFile);

		return traceFile;
	}

	/**
	 * Static synchronized, so it holds the same CrashHandler.class lock as the block in
	 * writeReport.
	 */
	static synchronized void setLastException(Throwable e, String stackTraceFile) {
		lastException = e;
		lastStackFile = stackTraceFile;
	}
}
