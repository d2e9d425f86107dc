package crypto;

import com.google.android.gms.stats.WakeLock.HeldLock;

import java.lang.ref.WeakReference;

/**
 * Runnable that releases a held lock with argument 0 if the weak reference still reaches it. Once
 * the lock has been collected, running it does nothing.
 */
public final class WeakHeldLockReleaser implements Runnable {

    private final WeakReference<HeldLock> heldLockRef;

    public WeakHeldLockReleaser(WeakReference<HeldLock> heldLockRef) {
        this.heldLockRef = heldLockRef;
    }

    @Override
    public final void run() {
        HeldLock heldLock = this.heldLockRef.get();
        if(heldLock != null) {
            heldLock.release(0);
        }

    }
}
