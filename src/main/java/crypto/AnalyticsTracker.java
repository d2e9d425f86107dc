/*
 * Lazily created, process-wide holder of a FirebaseAnalytics instance obtained from the context
 * given on first use.
 */
package crypto;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private FirebaseAnalytics firebaseAnalytics;

    @SuppressLint("MissingPermission")
    private AnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * There is no locking here; the context from the first call builds the instance and later
     * context arguments are ignored.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

}
