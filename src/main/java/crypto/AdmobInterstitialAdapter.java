/*
 * Adapts an AdmobInterstitialController to the InterstitialAdController interface for one ad set.
 * It forwards readiness, failure and refresh, and composes the analytics tag passed on show.
 */
package crypto;

import dk.lantevik.ads.AdSet;

public class AdmobInterstitialAdapter implements InterstitialAdController {

    private final AdmobInterstitialController interstitial;
    private final AdSet adSet;

    public AdmobInterstitialAdapter(final AdmobInterstitialController inInterstitial, final AdSet adSet) {
        interstitial = inInterstitial;
        this.adSet = adSet;
    }

    @Override
    public boolean isReady() {
        return interstitial.isLoaded();
    }

    @Override
    public boolean isFailed() {
        // Returns true only when the ad is not loaded and its load failed.
        boolean loaded = interstitial.isLoaded();
        boolean failed = interstitial.isFailed();
        return !loaded && failed;
    }

    @Override
    public void show(boolean automatic, String adTag) {
        // The tag is prefixedKey's result, then the set's event name, then the raw tag again; for
        // example, if prefixedKey returns K and the set name is S, tag X yields KSX.
        String adTag2 = AdOnlineDefaults.prefixedKey(automatic, adTag)
                + adSet.getSubmitEventName() + adTag;

        // Duration logging is requested only when the call is automatic and online defaults are
        // enabled.
        interstitial.show(adTag2, automatic && AdOnlineDefaults.enabled);
    }

    @Override
    public void refreshIfFailed() {
        interstitial.refreshIfFailed();
    }

    @Override
    public String toString() {
        return "AdmobInt: (Ready=" + interstitial.isLoaded() + ", Failed=" + interstitial.isFailed()+ ")";
    }
}
