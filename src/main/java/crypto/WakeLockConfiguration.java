package crypto;

import com.google.android.gms.stats.WakeLock.Configuration;

/**
 * Wake lock configuration that always reports work chains as disabled and returns Long.MAX_VALUE
 * as the maximum timeout for every app and client pair.
 */
public final class WakeLockConfiguration implements Configuration {

    @Override
    public final boolean isWorkChainsEnabled()
    {
        return false;
    }

    @Override
    public final long getMaximumTimeout(String hashedAppName, String hashedClientRef)
    {
        return Long.MAX_VALUE;
    }
}
