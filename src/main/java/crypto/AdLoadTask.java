/*
 * Runs one load step for a zzaji response and a zzait request on behalf of a zzi owner, taking one
 * of two paths. When response.zzcos.zzcez is set and owner.e.s is non-null, it wraps the response
 * data in a zzny and passes it to owner.e.s.zza. Otherwise, or if that remote call throws
 * RemoteException, it obtains a web view from owner.a, attaches touch and click listeners that
 * share one zzx, and stores the zzabl.zza result in owner.e.zzacu. If no web view can be obtained,
 * an AdRequestRunnable is posted to zzakk.zzcrm instead.
 */
package crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzbw;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzx;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zznx;
import com.google.android.gms.internal.ads.zzny;

public final class AdLoadTask implements Runnable {
    final zzait adRequest;
    final zzaji response;
    final zzi owner;
    private final zznx listener;

    public AdLoadTask(zzi owner, zzaji response, zzait adRequest, zznx listener) {
        this.owner = owner;
        this.response = response;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    public final void run() {
        // Both conditions must hold; if either fails, control goes straight to the web view path
        // below.
        if(this.response.zzcos.zzcez && this.owner.e.s != null) {
            String content = null;
            // content stays null when zzbyq is null, and the zzny is then built with that null.
            if(this.response.zzcos.zzbyq != null) {
                zzbv.zzek();
                content = zzakk.zzcu(this.response.zzcos.zzbyq);
            }

            zzny adInfo = new zzny(this.owner, content, this.response.zzcos.zzceo);
            // zzadv is set to 1 on this path and to 0 on the web view path.
            this.owner.e.zzadv = 1;

            try {
                // owner.c is cleared before the call and set to true only if the call throws; on
                // success the method returns without creating a web view.
                this.owner.c = false;
                this.owner.e.s.zza(adInfo);
                return;
            } catch (RemoteException e) {
                zzakb.zzd("#007 Could not call remote method.", e);
                // After the failure execution falls through to the web view path, so the response
                // is still handled.
                this.owner.c = true;
            }
        }

        zzx adManager = new zzx(this.owner.e.zzrt, this.adRequest, this.response.zzcos.zzcfi);

        zzaqw webView;
        try {
            webView = this.owner.a(this.response, adManager, this.adRequest);
        } catch (zzarg e) {
            zzakb.zzb("Could not obtain webview.", e);
            // A failed web view lookup ends the run here, so no listeners are attached and zzacu
            // is left untouched.
            zzakk.zzcrm.post(new AdRequestRunnable(this));
            return;
        }

        // Both listeners receive the same zzx instance built above.
        webView.setOnTouchListener(new AdTouchListener(this, adManager));
        webView.setOnClickListener(new AdClickListener(this, adManager));
        this.owner.e.zzadv = 0;
        zzbw state = this.owner.e;
        zzbv.zzej();
        state.zzacu = zzabl.zza(this.owner.e.zzrt, this.owner, this.response, this.owner.e.b, webView, this.owner.j, this.owner, this.listener);
    }
}
