package crypto;

import com.google.android.gms.stats.WakeLock;

/**
 * Runnable that, when run, passes its stored wake lock and 0 to the static WakeLock.a.
 */
public final class WakeLockReleaser implements Runnable {

    private final WakeLock wakeLock;

    public WakeLockReleaser(WakeLock lock) {
        this.wakeLock = lock;
    }

    @Override
    public final void run() {
        WakeLock.a(this.wakeLock, 0);
    }
}
