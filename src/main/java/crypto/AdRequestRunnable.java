/*
 * When run, hands the owning task's response to that task's own owner through zzb, wrapped in a
 * zzajh whose other seven arguments are null.
 */
package crypto;

import com.google.android.gms.internal.ads.zzajh;

final class AdRequestRunnable implements Runnable {

    private final AdLoadTask owner;

    AdRequestRunnable(AdLoadTask owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        this.owner.owner.zzb(new zzajh(this.owner.response, null, null, null, null, null, null, null));

    }
}
