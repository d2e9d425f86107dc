/*
 * Runnable that takes the monitor returned by zzah.a for its manager, then issues one of two zzah
 * calls for the stored request.
 */
package crypto;

import com.google.android.gms.ads.internal.zzah;
import com.google.android.gms.internal.ads.zzjj;

public final class AdRefreshTask implements Runnable
{
    private final zzah manager;
    private final zzjj request;

    public AdRefreshTask(zzah manager, zzjj request)
    {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run()
    {
        synchronized (zzah.a(this.manager))
        {
            // Branch on zzah.b: true uses the two-argument call, false the three-argument one with
            // 1 as the last argument.
            if (zzah.b(this.manager))
            {
                zzah.a(this.manager, this.request);
            }
            else
            {
                zzah.a(this.manager, this.request, 1);
            }
        }
    }
}
