/*
 * Holds a single CloudSettings. Only the first init builds it, and later calls with other
 * arguments are ignored. getInstance throws IllegalStateException until init has run.
 */
package crypto;

import android.content.Context;

public class CloudSettingsProvider {
    private static CloudSettings instance;

    public static void init(Context context, boolean useHashes) {
        if (!isInitialized()) {
            instance = new CloudSettings(context, useHashes);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static CloudSettings getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("Not initialized yet");
    }
}
