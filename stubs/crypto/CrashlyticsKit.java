// Stand-in for the Fabric kit installer that starts Crashlytics; it starts nothing.
// It sits in package crypto because CrashReporter calls it without an import.
package crypto;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsKit {

    public static void install(Context context, Crashlytics kit) {
    }
}
