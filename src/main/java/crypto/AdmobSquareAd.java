package crypto;

import android.app.Activity;
import android.content.Intent;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.LargeAdActivity;

/**
 * Shows the large AdMob banner as an interstitial in LargeAdActivity.
 */
public class AdmobSquareAd implements InterstitialAdController, AdEventListener {

    private final LargeAdViewHandler handler;
    private final Activity activity;

    public AdmobSquareAd(LargeAdViewHandler handler, Activity activity, AdSet adSet) {
        this.handler = handler;
        this.activity = activity;
        // Without a listener the large banner's ready and failed flags never change.
        handler.setCallback(this);
    }

    @Override
    public void show(boolean automatic, String adTag) {
        Intent intent = new Intent(activity, LargeAdActivity.class);
        // The event name is "Sqr" followed by the prefixed key of this show.
        intent.putExtra("EvNm", "Sqr" + AdOnlineDefaults.prefixedKey(automatic, adTag));
        // True only for automatic shows while the online defaults are enabled.
        intent.putExtra("dur", automatic && AdOnlineDefaults.enabled);
        activity.startActivity(intent);
    }

    @Override
    public boolean isReady() {
        return handler.isLoaded();
    }

    @Override
    public boolean isFailed() {
        // True once the large banner has failed to load.
        return handler.isFailed();
    }

    @Override
    public void refreshIfFailed() {
        handler.refreshFailedAd();
    }

    /**
     * No-op; isReady and isFailed ask the handler each time.
     */
    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public String toString() {
        // Reads the handler at call time, so the text shows the current state.
        return "AdmobSquare: (Ready=" + handler.isLoaded() + ", Failed=" + handler.isFailed() + ")";
    }
}
