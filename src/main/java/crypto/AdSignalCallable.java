/*
 * Callable that, on each call, builds a new zzci from zzch.zza, given the zzcw field of
 * zzbp.c(owner), zzbp.d(owner) and false, using the owner passed at construction.
 */
package crypto;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Callable;

public final class AdSignalCallable implements Callable
{
    private final zzbp owner;

    public AdSignalCallable(final zzbp inOwner) {
        owner = inOwner;
    }

    @Override
    public final Object call() {
        return new zzci(zzch.zza(zzbp.c(owner).zzcw, zzbp.d(owner), false));
    }
}
