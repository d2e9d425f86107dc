/*
 * Runnable that, when run, wraps the stored adResponse in a new zzajh with the other seven
 * constructor arguments null and passes it to adService.zzb.
 */
package crypto;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdLoadRunnable implements Runnable {
    private final zzi adService;
    private final zzaji adResponse;

    public AdLoadRunnable(zzi adService, zzaji adResponse) {
        this.adService = adService;
        this.adResponse = adResponse;
    }

    @Override
    public final void run() {
        adService.zzb(new zzajh(adResponse, null, null, null, null, null, null, null));
    }
}
