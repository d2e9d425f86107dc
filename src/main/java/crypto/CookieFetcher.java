/*
 * Runs as a Callable that gets a CookieManager through zzbv.zzem() for the request's zzrt value,
 * then reads the cookies of one fixed ad host from it.
 */
package crypto;

import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzd;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.Callable;

/**
 * Returns the ad server cookies when the corresponding flag is enabled, else an empty string.
 */
public final class CookieFetcher implements Callable {
    private final zzd requestInfo;

    public CookieFetcher(zzd requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public final Object call() {
        // Stays empty when the zznk.zzbdj flag is off or no CookieManager comes back.
        // CookieManager.getCookie can itself return null when nothing is stored for the host.
        String cookies = "";
        if (zzkb.zzik().zzd(zznk.zzbdj).booleanValue()) {
            CookieManager cookieManager = zzbv.zzem().zzax(this.requestInfo.e.zzrt);
            if (cookieManager != null) {
                cookies = cookieManager.getCookie("googleads.g.doubleclick.net");
            }
        }
        return cookies;
    }
}
