/*
 * Ad factory that builds banner choosers and a medium-rectangle ad for a layout. In multi-format
 * mode it offers four AdMob banner sizes plus an in-house ad, each with a base weight and two
 * frequency properties. In single-format mode only the standard AdMob banner is offered.
 * getLayouts returns the layouts given at construction unchanged.
 */
package crypto;

import android.view.ViewGroup;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.views.GameEventActivity;

public class BannerAdProvider implements AdFactory {
    
    private final GameEventActivity activity;
    /**
     * When true, createAds offers only the standard banner, with weight 1.
     */
    private final boolean singleFormat;
    public final AdLayout[] providers;

    public BannerAdProvider(GameEventActivity inActivity, boolean singleFormat, AdLayout... inProviders) {
        activity = inActivity;
        this.singleFormat = singleFormat;
        providers = inProviders;
    }

    @Override
    public AdChooser<AdController> createAds(ViewGroup layout, AdSet set, String areaName) {
        AdChooser<AdController> builder = AdChooser.create(set);

        if (!singleFormat) {
            // On tablets the AdMob formats get weight 100 against the in-house ad's 1; on phones
            // all five entries weigh 1.
            int defaultWeight = GlobalAdHolder.isTablet() ? 100 : 1;

            // Each AdMob entry gets a fresh builder with the same activity, layout, set and area
            // name, and differs only by format.
            builder.addAdWithAlt(new AdmobControllerBuilder(activity, layout, set, false, areaName).smartBanner().build(), defaultWeight, AdOnlineDefaults.admobSmartFrequency, AdOnlineDefaults.admobSmart1Frequency);
            builder.addAdWithAlt(new AdmobControllerBuilder(activity, layout, set, false, areaName).customBanner60().build(), defaultWeight, AdOnlineDefaults.admobCus60Frequency, AdOnlineDefaults.admobCus601Frequency);
            builder.addAdWithAlt(new AdmobControllerBuilder(activity, layout, set, false, areaName).customBanner50().build(), defaultWeight, AdOnlineDefaults.admobCus50Frequency, AdOnlineDefaults.admobCus501Frequency);
            builder.addAdWithAlt(new AdmobControllerBuilder(activity, layout, set, false, areaName).banner().build(), defaultWeight, AdOnlineDefaults.admobBannerFrequency, AdOnlineDefaults.admobBanner1Frequency);
            // The in-house ad passes the same frequency property for both the main and the
            // alternate slot.
            builder.addAdWithAlt(new OwnAdController(layout), 1, AdOnlineDefaults.ownFrequency, AdOnlineDefaults.ownFrequency);
        } else {
            builder.addWeightedAd(new AdmobControllerBuilder(activity, layout, set, false, areaName).banner().build(), 1, AdOnlineDefaults.admobBannerFrequency);
        }

        return builder;
    }

    /**
     * Builds a new medium-rectangle controller on each call; nothing is cached.
     */
    @Override
    public AdmobAdController createBanner(ViewGroup layout, AdSet adSet, String areaName) {
        return new AdmobControllerBuilder(activity, layout, adSet, false, areaName)
                .mediumRectangle()
                .build();
    }

    @Override
    public AdLayout[] getLayouts() {
        return providers;
    }
}
