/*
 * Declares how an ad chooser of controllers, the available layouts and a banner controller are
 * built for a container, ad set and tag.
 */
package crypto;

import android.view.ViewGroup;

import dk.lantevik.ads.AdSet;

public interface AdFactory {
    AdChooser<AdController> createAds(ViewGroup adContainer, AdSet adSet, String adTag);
    AdLayout[] getLayouts();
    AdmobAdController createBanner(ViewGroup viewGroup, AdSet adSet, String adTag);
}
