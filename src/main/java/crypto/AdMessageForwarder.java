/*
 * Adapts an ad message callback: each zza call casts its object to zzaqw and hands it to the
 * wrapped zzi's b method. The map is ignored, and an object of another type raises
 * ClassCastException.
 */
package crypto;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

public final class AdMessageForwarder implements zzv {
    private final zzi adapter;

    public AdMessageForwarder(zzi adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void zza(Object obj, Map map) {
        this.adapter.b((zzaqw) obj);
    }
}
