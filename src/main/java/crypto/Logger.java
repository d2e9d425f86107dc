/*
 * Holds static debug flags and thin wrappers around android.util.Log, plus helpers that send
 * messages to CrashReporter.log. The static block fixes the blank final flags: every final flag
 * ends up false except reportingEnabled and reportMode, which mirror
 * DeviceInfo.getInstance().debug, so loading this class calls DeviceInfo.getInstance(). The
 * multi-part overloads join their parts by string concatenation; those ending in a last argument
 * attach it as the exception when it is a Throwable and otherwise append it to the text.
 */
package crypto;

import android.util.Log;

import com.google.common.base.Strings;

public class Logger {
    /**
     * Besides debugEnabled, these are the only non-final flags; setEnabled writes quietMode.
     */
    public static boolean verboseEnabled = false;
    public static boolean quietMode = false;
    /**
     * Starts true on a test device or when DeviceInfo debug is set; setEnabled can overwrite it at
     * any time.
     */
    public static boolean debugEnabled;
    /**
     * Assigned in the static block as debugOverlay && DeviceInfo debug, and since debugOverlay is
     * false it ends up false.
     */
    public static final boolean debugLogging;
    /**
     * Assigned as poolLogging && DeviceInfo debug, so it is false for the same reason as
     * debugLogging.
     */
    public static final boolean poolTracing;
    public static final boolean reportingEnabled;
    public static final boolean reportMode;
    public static final boolean animationLog = false;
    public static final boolean unusedDebugFlagD = false;
    public static final boolean drawLog;
    public static final boolean eventLog;
    public static final boolean fontLog;
    public static final boolean gestureLog = false;
    public static final boolean graphicsLog = false;
    public static final boolean hudEnabled = false;
    public static final boolean highscoreLog;
    public static final boolean inputLog = false;
    public static final boolean jsBridgeLog = false;
    public static final boolean jobLog;
    public static final boolean keyLog;
    public static final boolean layoutLog;
    public static final boolean musicLog;
    public static final boolean networkLog;
    public static final boolean objectLog;
    public static final boolean physicsLog;
    public static final boolean keepAlive = false;
    public static final boolean zoomLog = false;
    public static final boolean queueLog;
    public static final boolean metricsLog = false;
    public static final boolean billingLog = false;
    public static final boolean poolChecks;
    public static final boolean sandboxMode = false;
    public static final boolean cameraLog = false;
    public static final boolean verboseTrace = false;
    public static final boolean testMode = false;
    public static final boolean unitMode = false;
    public static final boolean xrayMode = false;
    public static final boolean printStack = false;
    public static final boolean memoryLogging = false;
    public static final boolean performanceEnabled = false;
    public static final boolean fineLogging = false;
    public static final boolean keyLogging = false;
    public static final boolean jankChecks = false;
    public static final boolean offlineMode = false;
    public static final boolean profileMode = false;
    public static final boolean qaChecks = false;
    public static final boolean crashlyticsLogging = false;
    public static final boolean layoutDebug = false;
    public static final boolean delayedAnimation = false;
    public static final boolean mockAds = false;

    public static final boolean debugOverlay;
    public static final boolean poolLogging;
    public static final boolean crashlyticsGate;
    public static final boolean optionalFlagO;
    public static final boolean quickTrace;
    public static final boolean warnOnly;
    public static final boolean yieldChecks;

    public Logger() {
    }

    /**
     * Message format is fully qualified class name, id in parentheses, a dot and the method, then
     * details after a space when non-empty, e.g. com.x.Foo(7).run ok. CrashReporter always
     * receives it; Log.i only runs when crashlyticsGate is set, which the static block leaves
     * false.
     */
    public static void logTagged(Object target, int id, String method, String details) {
        String message;
        if(Strings.isNullOrEmpty(details)) {
            message = target.getClass().getName() + "(" + id + ")." + method;
        } else {
            message = target.getClass().getName() + "(" + id + ")." + method + " " + details;
        }

        CrashReporter.log(message);
        if(crashlyticsGate) {
            Log.i("Brightgrid_Crashlytics", message);
        }

    }

    public static void logTagged(Object target, int id, String method) {
        logTagged(target, id, method, "");
    }

    /**
     * The id comes from System.identityHashCode, so an overridden hashCode on target does not
     * affect it.
     */
    public static void logObject(Object target, String method) {
        logTagged(target, System.identityHashCode(target), method, "");
    }

    public static void log(String message) {
        CrashReporter.log(message);
        if(crashlyticsGate) {
            Log.i("Brightgrid_Crashlytics", message);
        }

    }

    /**
     * debugEnabled and quietMode are set to the same value; the empty Log.i call runs only under
     * debugLogging.
     */
    public static void setEnabled(boolean enabled) {
        debugEnabled = enabled;
        quietMode = enabled;
        if(debugLogging) {
            Log.i("Brightgrid", "");
        }

    }

    public static int debug(String tag, String message) {
        return Log.d(tag, message);
    }

    public static int info(String tag, String message) {
        return Log.i(tag, message);
    }

    public static int info(String tag, String message, Throwable throwable) {
        return Log.i(tag, message, throwable);
    }

    public static int warn(String tag, String message) {
        return Log.w(tag, message);
    }

    public static int warn(String tag, String message, Throwable throwable) {
        return Log.w(tag, message, throwable);
    }

    /**
     * A Throwable last is passed as the exception and left out of the text; anything else is
     * appended, e.g. debug(tag, "n=", 3) logs n=3.
     */
    public static int debug(String tag, Object message, Object last) {
        return last instanceof Throwable?Log.d(tag, message + "", (Throwable)last):Log.d(tag, "" + message + last);
    }

    public static int debug(String tag, Object part1, Object part2, Object part3, Object last) {
        return debug(tag, (Object)("" + part1 + part2 + part3), last);
    }

    public static int debug(String tag, Object part1, Object part2, Object part3, Object part4, Object last) {
        return debug(tag, (Object)("" + part1 + part2 + part3 + part4), last);
    }

    public static int info(String tag, Object message, Object last) {
        return last instanceof Throwable?Log.i(tag, message + "", (Throwable)last):Log.i(tag, "" + message + last);
    }

    /**
     * This four-argument debug overload logs at info level through info(String, Object, Object).
     */
    public static int debug(String tag, Object part1, Object part2, Object last) {
        return info(tag, (Object)("" + part1 + part2), last);
    }

    public static int info(String tag, Object part1, Object part2, Object part3, Object last) {
        return info(tag, (Object)("" + part1 + part2 + part3), last);
    }

    public static int info(String tag, Object part1, Object part2, Object part3, Object part4, Object last) {
        return info(tag, (Object)("" + part1 + part2 + part3 + part4), last);
    }

    public static int warn(String tag, Object message, Object last) {
        return last instanceof Throwable?Log.w(tag, message + "", (Throwable)last):Log.w(tag, "" + message + last);
    }

    public static int warn(String tag, Object part1, Object part2, Object part3, Object last) {
        return warn(tag, (Object)("" + part1 + part2 + part3), last);
    }

    public static int error(String tag, Object message) {
        // Appending the empty string makes a null message log as the text null.
        return Log.e(tag, message + "");
    }

    public static int error(String tag, Object message, Object last) {
        return last instanceof Throwable?Log.e(tag, message + "", (Throwable)last):Log.e(tag, "" + message + last);
    }

    public static int error(String tag, Object part1, Object part2, Object last) {
        return error(tag, (Object)("" + part1 + part2), last);
    }

    static {
        drawLog = false;
        eventLog = false;
        fontLog = false;
        highscoreLog = false;
        jobLog = false;
        keyLog = false;
        layoutLog = false;
        musicLog = false;
        networkLog = false;
        objectLog = false;
        physicsLog = false;
        queueLog = false;
        poolChecks = false;
        debugOverlay = false;
        poolLogging = false;
        crashlyticsGate = false;
        optionalFlagO = false;
        quickTrace = false;
        warnOnly = false;
        yieldChecks = false;
        // Both checks call DeviceInfo.getInstance(), so DeviceInfo must be usable whenever this
        // class is first loaded.
        debugEnabled = DeviceInfo.getInstance().isTestDevice() || DeviceInfo.getInstance().debug;
        debugLogging = debugOverlay && DeviceInfo.getInstance().debug;
        poolTracing = poolLogging && DeviceInfo.getInstance().debug;
        reportingEnabled = DeviceInfo.getInstance().debug;
        reportMode = DeviceInfo.getInstance().debug;
    }
}
