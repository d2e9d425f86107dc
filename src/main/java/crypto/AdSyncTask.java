/*
 * Runnable that forwards a stored request and int argument to the three-argument zzah.a while
 * holding the monitor returned by zzah.a for the manager; unlike AdRefreshTask it never consults
 * zzah.b.
 */
package crypto;

import com.google.android.gms.ads.internal.zzah;
import com.google.android.gms.internal.ads.zzjj;

public final class AdSyncTask implements Runnable
{
    private final zzah manager;
    private final zzjj request;
    private final int mode;

    public AdSyncTask(zzah manager, zzjj request, int mode)
    {
        this.manager = manager;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        synchronized (zzah.a(this.manager))
        {
            zzah.a(this.manager, this.request, this.mode);
        }
    }
}
