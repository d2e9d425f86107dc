/*
 * Installs a process-wide uncaught-exception handler and starts a background service to upload
 * crash reports left on disk from earlier runs. register passes the activity's application context
 * to registerHandler. On the first successful call, that method fills CrashReportInfo's paths,
 * lists pending .stacktrace files and swaps in a CrashHandler wrapping the previous default
 * handler. Later calls only retarget the existing handler to a new activity. The static appContext
 * is shared with uploadStacktraces, which needs a prior registration.
 */
package crypto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import dk.lantevik.trace.ExceptionHandlerService;

import java.io.File;

public class ExceptionReporter {

    public static final boolean DEBUG = true;
    /**
     * Set true on every registerHandler call that gets past the null check, even when setup later
     * fails inside the try block.
     */
    private static boolean registered = false;

    static Context appContext;
    private static CrashHandler installedHandler;

    static boolean isRegistered() {
        return registered;
    }

    /**
     * activity must be non-null, since its application context is read before anything else.
     */
    public static boolean register(final Activity activity) {
        return registerHandler(activity.getApplicationContext(), activity);
    }

    /**
     * Returns true only when a fresh handler was installed and pending stacktrace files were found
     * and handed to the upload service; repeat calls and failures return false.
     */
    private static boolean registerHandler(final Context context, final Activity activity) {
        if (context == null) {
            throw new IllegalArgumentException("context was null");
        }

        registered = true;
        appContext = context;
        Logger.info("ExampleStudio", "Registering default exceptions handler: http://crashreports.example/stacktraces/server.php");

        final Thread thread = Thread.currentThread();

        boolean result = false;
        try {
            // Second and later registrations keep the existing handler. They move it to the new
            // activity only when the previous activity is null or finishing, so a live activity is
            // not displaced. No upload scan happens on this path.
            if (installedHandler != null) {
                Activity oldActivity = installedHandler.getActivity();
                if (oldActivity != null && !oldActivity.isFinishing()) {
                    Logger.info("ExampleStudio", "ExceptionHandler: NOT overwriting handler for old activity " + oldActivity + ", new activity is " + activity);
                    // Do not overwrite handler
                } else {
                    installedHandler.setActivity(activity);
                }
                return result;
            }

            // Captured before being replaced so the CrashHandler can chain to it; it may be null
            // when no default handler is set.
            final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
            Logger.info("ExampleStudio", "Registering exceptions handler from activity " + activity);

            // Must run before the upload, which reads CrashReportInfo.filesPath set here.
            initPaths(appContext);

            result = uploadPendingStacktraces(appContext, false);
            installHandler(activity, thread, oldHandler);


            if (oldHandler != null) {
                Logger.debug("ExampleStudio", "default handler class=" + oldHandler.getClass().getName());
            }
        } catch (Exception e) {
            if (DEBUG) {
                Logger.error("ExampleStudio", "Failure initializing exception handler", e);
            }
            return false;
        }
        return result;
    }

    /**
     * A null activity selects the CrashHandler constructor without an activity; thread is the
     * thread that called register.
     */
    private static void installHandler(Activity activity, Thread thread, final Thread.UncaughtExceptionHandler oldHandler) {
        CrashHandler newInstalledHandler;
        if (activity != null) {
            newInstalledHandler = new CrashHandler(oldHandler, activity, thread);
        } else {
            newInstalledHandler = new CrashHandler(oldHandler, thread);
        }
        Thread.setDefaultUncaughtExceptionHandler(newInstalledHandler);
        installedHandler = newInstalledHandler;
    }

    /**
     * Returns defaultResult when the files directory has no .stacktrace files or cannot be listed,
     * and true once an upload service start was requested.
     */
    private static boolean uploadPendingStacktraces(Context context, boolean defaultResult) {
        String[] stacktraceFileList = listStacktraces(getFilesDirPath(context));
        boolean result = defaultResult;
        if (stacktraceFileList != null && stacktraceFileList.length > 0) {
            result = true;
            startUploadService(context, stacktraceFileList);
        }
        return result;
    }

    /**
     * The service gets the file names only; it resolves them against CrashReportInfo.filesPath, which
     * is null until initPaths has run.
     */
    static void startUploadService(Context context, String... stacktraceFileList) {
        Intent sendExceptionIntent = new Intent(context, ExceptionHandlerService.class);
        sendExceptionIntent.putExtra("appPackage", CrashReportInfo.packageName);
        sendExceptionIntent.putExtra("filesPath", CrashReportInfo.filesPath);
        sendExceptionIntent.putExtra("filesList", stacktraceFileList);
        context.startService(sendExceptionIntent);
    }

    /**
     * Relies on appContext from an earlier register call; before that call it is null.
     */
    static void uploadStacktraces(String... stacktraceFileList) {
        startUploadService(appContext, stacktraceFileList);
    }

    private static void initPaths(Context context) {
        DeviceInfo avi = DeviceInfo.getInstance();
        if (avi == null) {
            throw new IllegalStateException("AVI not initialized yet");
        }
        // versionType comes from a string resource, while the final CrashReportInfo values are
        // fixed in its static initializer.
        CrashReportInfo.versionType = context.getResources().getString(AdResourceIds.versionType);

        // Debug builds below API 21 with writable external storage use an examplestudio folder
        // there; all other cases use the app's private files dir. If getFilesDir returns null,
        // filesPath keeps its prior value, which is null on the first run.
        if (Build.VERSION.SDK_INT < 21 && DeviceInfo.getInstance().debug && DeviceUtils.isExternalStorageWritable()) {
            CrashReportInfo.filesPath = DeviceUtils.getExternalStoragePath() + File.separator + "examplestudio";
        } else {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                CrashReportInfo.filesPath = filesDir.getAbsolutePath();
            }
        }

        Logger.info("ExampleStudio", "TRACE_VERSION: 0.4.0");
        Logger.debug("ExampleStudio", "APP_VERSION: " + CrashReportInfo.appVersion);
        Logger.debug("ExampleStudio", "APP_PACKAGE: " + CrashReportInfo.packageName);
        Logger.debug("ExampleStudio", "FILES_PATH: " + CrashReportInfo.filesPath);
        Logger.debug("ExampleStudio", "URL: http://crashreports.example/stacktraces/server.php");
    }

    /**
     * Returns null when getFilesDir does; this always reads the private files dir, not
     * CrashReportInfo.filesPath.
     */
    private static String getFilesDirPath(Context context) {
        String filesDirectoryPath = null;
        File filesDir = context.getFilesDir();
        if (filesDir != null) {
            filesDirectoryPath = filesDir.getAbsolutePath();
        }
        return filesDirectoryPath;
    }

    private static String[] listStacktraces(String filesDirectoryPath) {
        String[] stacktraceFilesList;
        File dirHandle = new File(filesDirectoryPath + File.separator);

        // mkdir creates the directory if it is absent so the listing can succeed on a first run.
        // list returns null on an I/O error or when the path is not a directory, and the caller
        // treats that as no files.
        dirHandle.mkdir();
        StacktraceFilter stacktraceReportFilter = new StacktraceFilter();
        stacktraceFilesList = dirHandle.list(stacktraceReportFilter);
        return stacktraceFilesList;
    }
}
