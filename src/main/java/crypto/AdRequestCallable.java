/*
 * Wraps a zzd so the chained lookup in call() can run as a Callable, for example on an executor,
 * and return its result.
 */
package crypto;

import com.google.android.gms.ads.internal.zzd;

import java.util.concurrent.Callable;

public final class AdRequestCallable implements Callable
{
    private final zzd source;
    
    public AdRequestCallable(zzd source)
    {
        this.source = source;
    }
    
    @Override
    public final Object call()
    {
        return source.e.b.zzaa().zza(source.e.zzrt);
    }
}
