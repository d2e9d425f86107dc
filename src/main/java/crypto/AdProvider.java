/*
 * Builds interstitial controller choosers for an ad set and receives ad load and finish
 * notifications.
 */
package crypto;

import dk.lantevik.ads.AdSet;

public interface AdProvider {
    AdChooser<InterstitialAdController> createControllers(AdSet set, boolean intro);

    void onAdLoaded();

    void onAdFinished();
}
