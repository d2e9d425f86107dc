/*
 * Waits in the background, with a time limit, on a value taken through zzbp.e from the owner and
 * passes it back with the owner to zzbp.a. It then returns the owner's string from a(). Back on
 * the UI thread it hands that string to loadUrl on the object from zzbp.f.
 */
package crypto;

import android.os.AsyncTask;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdUrlLoadTask extends AsyncTask {
    private final zzbp owner;

    private AdUrlLoadTask(zzbp owner) {
        this.owner = owner;
    }

    public AdUrlLoadTask(zzbp owner, AdUrlLoadTaskMarker marker) {
        this(owner);
    }

    private final String fetchUrl(Void... params) {
        try {
            // The time limit, in milliseconds, is the Long returned by
            // zzkb.zzik().zzd(zznk.zzbdb), and the result of the wait is cast to zzci.
            zzbp.a(this.owner, (zzci) zzbp.e(this.owner).get(((Long) zzkb.zzik().zzd(zznk.zzbdb)).longValue(), TimeUnit.MILLISECONDS));
        } catch (InterruptedException e) {
            zzane.zzc("", e);
        } catch (ExecutionException e2) {
            zzane.zzc("", e2);
        } catch (TimeoutException e3) {
            zzane.zzc("", e3);
        }
        // This line also runs after any of the three logged failures, so a string is read even
        // when the wait failed or timed out.
        return this.owner.a();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchUrl((Void[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String url = (String) result;
        // If either the target or the string is null, nothing is loaded.
        if (zzbp.f(this.owner) != null && url != null) {
            zzbp.f(this.owner).loadUrl(url);
        }
    }
}
