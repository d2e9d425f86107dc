/*
 * Builds and holds the app's ad objects in one static instance that init sets. The constructor
 * checks the AdMob app id resource, initializes location and the Mobile Ads SDK, and decides
 * whether a rewarded-ad controller exists. setUp then picks an ad set. When diaMode is on it
 * creates real banner, large-ad and interstitial handlers; otherwise it creates placeholder and
 * null handlers. A listener on online properties reruns setUp when the allowed-ad-sets flag
 * differs from its value at the last setUp. LargeAdActivity and other callers reach the handlers
 * through getInstance and the static helpers isActive, getAdSet and isTablet.
 */
package dk.lantevik.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import crypto.AdCallback;
import crypto.AdFactory;
import crypto.AdOnlineProperties;
import crypto.AdProvider;
import crypto.AdResourceIds;
import crypto.AdShowState;
import crypto.AdViewHandler;
import crypto.AdmobInterstitialController;
import crypto.InterstitialAdHandler;
import crypto.LargeAdViewHandler;
import crypto.LifecycleAdapter;
import crypto.LocationController;
import crypto.DisplayMetricsManager2;
import crypto.OnlineProperties;
import crypto.ThreadChecks;
import crypto.Logger;
import crypto.MathUtils;
import crypto.DeviceUtils;
import crypto.EventLogger;
import crypto.PlaceholderBanner;
import crypto.NullAdShowState;
import crypto.RewardedAdController;

import dk.lantevik.airattackfull.R;
import dk.lantevik.views.GameEventActivity;

import java.lang.ref.WeakReference;

// Single point of entry to ads, held as a static instance
public class GlobalAdHolder extends LifecycleAdapter {

    /**
     * Ad settings passed to init. Only adSetIndex can change, and setUp reads it as the upper
     * bound on how many ad sets to choose among, so set it before init.
     */
    public static class AdConfig {
        final GlobalAdHolder.AdConfig.RewardsEnabled rewardsEnabled;
        public final String adUnitId;
        public final AdFactory bannerConfig;
        public final AdFactory diaConfig;
        public int adSetIndex;

        public AdConfig(String adUnitId, AdFactory bannerConfig, AdFactory diaConfig, AdConfig.RewardsEnabled rewardsEnabled) {
            this.adUnitId = adUnitId;
            this.bannerConfig = bannerConfig;
            this.diaConfig = diaConfig;
            this.rewardsEnabled = rewardsEnabled;
        }

        public void setAdSetIndex(int adSetIndex) {
            this.adSetIndex = adSetIndex;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public AdFactory getBannerConfig() {
            return bannerConfig;
        }

        public AdFactory getDiaConfig() {
            return diaConfig;
        }

        /**
         * ALWAYS creates a rewarded-ad controller, ONLY_WITH_ADS creates one only when diaMode is
         * on, and NEVER leaves it null.
         */
        public enum RewardsEnabled {ONLY_WITH_ADS, ALWAYS, NEVER}

    }

    /**
     * Ad set chosen by the latest setUp, or NONE when online properties disable ad sets; it is
     * passed to the handlers that setUp creates in diaMode.
     */
    public AdSet adSet;
    private final GameEventActivity activity;
    private final AdProvider callbacks;
    private final boolean diaMode;
    private final boolean showDiaAds;
    private final int adStubId;
    @NonNull private AdCallback diaBannerHandler;
    @NonNull private AdCallback bannerHandler;
    @Nullable private AdmobInterstitialController ownAdHandler;
    @Nullable private LargeAdViewHandler adViewHandler;
    @Nullable private LargeAdViewHandler secondaryAdViewHandler;
    private final GlobalAdHolder.AdConfig config;
    @NonNull private AdShowState handler;
    private static GlobalAdHolder instance;
    private final RewardedAdController rewardHandler;
    /**
     * Value of AdOnlineProperties.isAdSetsAllowed at the last setUp; the online-properties
     * listener compares against it to decide whether to rebuild.
     */
    private boolean adSetAtSetup;

    /**
     * Replaces the static instance and builds its ads at once. Each call registers another
     * listener, which holds only a weak reference and ignores updates unless its holder is still
     * the current instance, so listeners from earlier calls do nothing.
     */
    public static void init(GameEventActivity activity, boolean diaMode, boolean showDiaAds, int adStubId, GlobalAdHolder.AdConfig config, AdProvider callbacks) {
        instance = new GlobalAdHolder(activity, diaMode, showDiaAds, adStubId, config, callbacks);
        instance.setUp();
        final WeakReference<GlobalAdHolder> holderRef = new WeakReference<>(instance);

        OnlineProperties.getInstance().addListener(properties -> {
            ThreadChecks.checkUiThread();
            GlobalAdHolder holder = holderRef.get();
            if (holder == null || holder != instance) {
                return;
            }
            // Only a change in whether ad sets are allowed triggers a rebuild; other property
            // updates are ignored. setUp reruns on the same holder, so its handler fields are
            // replaced in place.
            if (AdOnlineProperties.isAdSetsAllowed() != holder.adSetAtSetup) {
                if (Logger.reportingEnabled) {
                    Logger.warn("TAGGlobalAdHolder", "WARNING: Reconstructing ads, new adset");
                }
                holder.setUp();
            }
        });
    }

    public boolean isActivityAlive() {
        return !activity.isFinishing();
    }

    public GlobalAdHolder(GameEventActivity activity, boolean diaMode, boolean showDiaAds, int adStubId, GlobalAdHolder.AdConfig config, AdProvider callbacks) {
        this.activity = activity;
        this.adStubId = adStubId;
        this.callbacks = callbacks;
        this.diaMode = diaMode;
        this.showDiaAds = showDiaAds;
        this.config = config;

        // Fails fast when the AdMob app id string is empty, before the SDK is initialized with it.
        String admobAppId = activity.getString(AdResourceIds.admob_app_id);
        if (admobAppId == null || admobAppId.isEmpty()) {
            throw new IllegalStateException("Missing resource " + "admob_app_id");
        }
        LocationController.init(activity.getBaseContext());
        MobileAds.initialize(activity, admobAppId);

        // Example: ONLY_WITH_ADS with diaMode false gives null, while ALWAYS gives a controller
        // whatever diaMode is.
        this.rewardHandler = (this.diaMode && config.rewardsEnabled == GlobalAdHolder.AdConfig.RewardsEnabled.ONLY_WITH_ADS) || config.rewardsEnabled == GlobalAdHolder.AdConfig.RewardsEnabled.ALWAYS ? new RewardedAdController(activity) : null;
    }

    public boolean isAdReady() {
        // Parsed as (adViewHandler present and idle) or bannerHandler ready, so a ready banner
        // alone makes this true even without a large-ad handler.
        return adViewHandler != null && adViewHandler.isIdle() || bannerHandler.isReady();
    }

    private void setUp() {
        adSetAtSetup = AdOnlineProperties.isAdSetsAllowed();
        // pickAdSet only returns SET1 to SET4, so NONE appears here only when ad sets are disabled
        // online.
        adSet = !AdOnlineProperties.isAdSetsEnabled() ? AdSet.NONE : pickAdSet(this.config.adSetIndex);
        if (Logger.reportingEnabled) {
            Logger.info("TAGGlobalAdHolder", "GlobalAdHolder.construct: AdSet used: ", adSet);
        }

        if (this.diaMode) {
            trackAdSetStart();
            // Inflates the banner container from the stub. When the stub is not found, for example
            // because an earlier setUp already inflated and replaced it, the existing R.id.adview
            // is used instead.
            ViewStub stub = (ViewStub)this.activity.findViewById(this.adStubId);
            ViewGroup adParent = (ViewGroup)(stub != null ? stub.inflate() : this.activity.findViewById(R.id.adview));
            this.bannerHandler = new AdViewHandler(this.activity, adParent, this.config.getBannerConfig(), adSet, "Nor");
            this.adViewHandler = createAdViewHandler();
            // A second large-ad handler exists only on tablets, where LargeAdActivity can show it
            // in a second slot.
            this.secondaryAdViewHandler = isTablet() ? this.createAdViewHandler() : null;
            this.activity.addListener(this);
            this.ownAdHandler = new AdmobInterstitialController(this.activity, this.callbacks, adSet);
            this.handler = new InterstitialAdHandler(this.activity, adSet, this.callbacks);
            // Dia ads load only when showDiaAds is set and either fine logging is on or the online
            // adDiaRes value exceeds 2. That value is resolved with Integer.MAX_VALUE given as the
            // default.
            if (this.showDiaAds && (AdOnlineProperties.resolveInt(adSet, "adDiaRes", Integer.MAX_VALUE) > 2 || Logger.fineLogging)) {
                loadDiaAds(this.activity);
            }
        } else {
            this.adViewHandler = null;
            this.secondaryAdViewHandler = null;
            this.bannerHandler = new PlaceholderBanner(this.activity.getApplicationContext());
            this.diaBannerHandler = new PlaceholderBanner(this.activity.getApplicationContext());
            this.handler = new NullAdShowState();
        }

    }

    // Picks one of the first count ad sets, all equally weighted
    private AdSet pickAdSet(int defaultCount) {
        // The online adsets.cnt can only lower the count, never raise it above adSetIndex.
        // Example: adSetIndex 3 and adsets.cnt 2 give weights [1, 1], so SET1 or SET2 is picked.
        int count = Math.min(defaultCount, OnlineProperties.getInstance().getInt("adsets.cnt", defaultCount));
        AdSet[] adSets = new AdSet[]{AdSet.SET1, AdSet.SET2, AdSet.SET3, AdSet.SET4};
        int[] weights = new int[count];

        for(int i = 0; i < weights.length; ++i) {
            weights[i] = 1;
        }

        return adSets[MathUtils.pickWeighted(weights, DeviceUtils.random)];
    }

    public static boolean isTablet() {
        // A screen 600 dp or wider counts as a tablet, but QA checks force phone behaviour.
        return DisplayMetricsManager2.getScreenWidthDp() >= 600.0F && !Logger.qaChecks;
    }

    private void loadDiaAds(GameEventActivity activity) {
        if (this.diaMode) {
            this.diaBannerHandler = new AdViewHandler(activity, new FrameLayout(activity.getApplicationContext()), this.config.getDiaConfig(), adSet, "Dia");
            this.diaBannerHandler.setMuted(false);
        } else if (!(this.diaBannerHandler instanceof PlaceholderBanner)) {
            this.diaBannerHandler = new PlaceholderBanner(activity.getApplicationContext());
        }

    }

    private LargeAdViewHandler createAdViewHandler() {
        return new LargeAdViewHandler(this.activity, this.config.getBannerConfig(), adSet);
    }

    public static boolean isActive() {
        // True only when an instance exists and was built in diaMode.
        return getInstance() != null && getInstance().diaMode;
    }

    public static GlobalAdHolder getInstance() {
        return instance;
    }

    public static AdSet getAdSet() {
        // Falls back to NONE before init, so callers can build event names without a null check.
        return instance != null ? instance.adSet : AdSet.NONE;
    }

    public AdShowState getHandler() {
        return this.handler;
    }

    public LargeAdViewHandler getAdViewHandler() {
        return this.adViewHandler;
    }

    public LargeAdViewHandler getSecondaryAdViewHandler() {
        return this.secondaryAdViewHandler;
    }

    public AdmobInterstitialController getOwnAdHandler() {
        return this.ownAdHandler;
    }

    public AdCallback getBannerHandler() {
        return this.bannerHandler;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public GlobalAdHolder.AdConfig getAdConfig() {
        return this.config;
    }

    private void trackAdSetStart() {
        // The event name is the game prefix, then AdSetActStart, then the ad set's suffix; for
        // SET2 it ends in AdSetActStart.2.
        EventLogger.instance.logEvent(EventLogger.getGamePrefix() + "AdSetActStart" + adSet.getSubmitEventName(), 20);
    }

}
