/*
 * Implements the zzht callback: each zza call copies info.zzcgs.zzcdi from the zzaji given at
 * construction into the request's zzanh field.
 */
package crypto;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class AdInfoSetter implements zzht {
    private final zzaji info;

    public AdInfoSetter(zza internal, zzaji info) {
        this.info = info;
    }

    @Override
    public final void zza(zzii request) {
        request.zzanh = info.zzcgs.zzcdi;
    }
}
