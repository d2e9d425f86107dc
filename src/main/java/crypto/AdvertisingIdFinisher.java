/*
 * Background watchdog that finishes an AdvertisingIdClient if nobody counts down finishedLatch
 * within timeoutMillis. The thread starts as soon as it is constructed, and finished records
 * whether finish() was actually called.
 */
package crypto;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class AdvertisingIdFinisher extends Thread {
    /**
     * Weak, so a client that is otherwise unreachable can be collected; in that case the watchdog
     * does nothing and finished stays false.
     */
    private WeakReference<AdvertisingIdClient> clientRef;
    public CountDownLatch finishedLatch;
    public boolean finished;
    private long timeoutMillis;

    public AdvertisingIdFinisher(AdvertisingIdClient advertisingIdClient, long timeoutMillis) {
        this.clientRef = new WeakReference<>(advertisingIdClient);
        this.timeoutMillis = timeoutMillis;
        this.finishedLatch = new CountDownLatch(1);
        this.finished = false;
        start();
    }

    private final void finishClient() {
        AdvertisingIdClient advertisingIdClient = this.clientRef.get();
        if (advertisingIdClient != null) {
            advertisingIdClient.finish();
            this.finished = true;
        }
    }

    @Override
    public final void run() {
        try {
            // await returns false on timeout; with a timeout of 0 the client is finished at once
            // unless the latch was already counted down.
            if (!this.finishedLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                finishClient();
            }
        } catch (InterruptedException e) {
            // An interrupt is treated the same as a timeout.
            finishClient();
        }
    }
}
