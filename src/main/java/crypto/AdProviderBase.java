/*
 * Assembles, for one ad set, a chooser of interstitial controllers, and leaves the load and finish
 * callbacks to subclasses. At most two candidates are added: an AdMob interstitial when not in
 * offline mode, and a square AdMob ad when not in profile mode. Each candidate is tied to a
 * frequency property that depends on whether the request is the intro (show) case or a later (go)
 * case.
 */
package crypto;

import android.app.Activity;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.GlobalAdHolder;

public abstract class AdProviderBase implements AdProvider {

    private final Activity activity;

    AdProviderBase(Activity inActivity) {
        activity = inActivity;
    }

    @Override
    public AdChooser<InterstitialAdController> createControllers(final AdSet set, boolean intro) {
        AdChooser<InterstitialAdController> choosers = new AdChooser<InterstitialAdController>(set);

        // The two Logger flags gate each candidate separately, so the chooser may hold zero, one
        // or two entries; with both flags set it is empty.
        if (!Logger.offlineMode) {
            AdOnlineProp adonline = intro ? AdOnlineDefaults.admobInterstitialShow : AdOnlineDefaults.admobInterstitialGo;
            AdmobInterstitialAdapter admobInterstitialAdapter = new AdmobInterstitialAdapter(GlobalAdHolder.getInstance().getOwnAdHandler(), set);
            choosers.addAd(admobInterstitialAdapter, adonline);
        }

        if (!Logger.profileMode) {
            AdOnlineProp adonline = intro ? AdOnlineDefaults.admobSquareShow : AdOnlineDefaults.admobSquareGo;
            AdmobSquareAd admobSquareAd = new AdmobSquareAd(GlobalAdHolder.getInstance().getAdViewHandler(), activity, set);
            choosers.addAd(admobSquareAd, adonline);
        }
        return choosers;
    }
}
