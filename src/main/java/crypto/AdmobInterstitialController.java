/*
 * Owns one AdMob interstitial for an ad set. It loads the ad at construction and loads a fresh one
 * after each show, or after a failed load is refreshed. Its package-visible fields (tag, automatic
 * flag, failure flag, log duration) are shared with AdmobInterstitialListener, which reads them
 * when logging and sets failed on load errors. The automatic flag starts true, so only the first
 * load counts as automatic; later loads clear it, which stops the listener from notifying the
 * provider on load.
 */
package crypto;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.common.base.Strings;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.views.GameEventActivity;

public class AdmobInterstitialController {
    
    /**
     * Tag of the last show; the listener uses it when logging clicks.
     */
    String adTag;
    boolean automatic;
    /**
     * Set by the listener on a load error and reset at the start of each load.
     */
    boolean failed;
    /**
     * Duration recorded at the last show, or -1 when that show was not automatic; the listener
     * uses it to pick the click weight.
     */
    int logDuration;
    
    final AdProvider provider;
    
    final AdSet adSet;
    private final GameEventActivity activity;
    private InterstitialAd interstitial;
    private AdRequest request;

    public AdmobInterstitialController(GameEventActivity activity, AdProvider provider, AdSet adSet) {
        this.activity = activity;
        this.provider = provider;
        this.adSet = adSet;

        automatic = true;
        if (Logger.reportingEnabled) {
            Logger.info("FpADs AdmobIntAdCont", "Creating admob interstitial Init: requesting load ad");
        }
        loadAd(activity, adSet);
    }

    private void loadAd(Activity inActivity, AdSet adSet) {
        // Each load builds a new InterstitialAd and listener, so the previous ad object is dropped
        // and the failure flag is cleared before the request starts.
        failed = false;
        interstitial = new InterstitialAd(inActivity);
        interstitial.setAdUnitId(getAdUnitId(inActivity, adSet));
        request = AdmobCommon.buildRequest(inActivity, adSet);
        interstitial.setAdListener(new AdmobInterstitialListener(this));
        // Thrown errors are only reported. The controller keeps the new ad object, which stays
        // unloaded, and failed stays false unless the listener sets it.
        try {
            interstitial.loadAd(request);
        }
        catch (NoClassDefFoundError e) {
            CrashReporter.log("Admob interstitial request failed with " + e.getMessage());
        }
        catch (NullPointerException e) {
            CrashReporter.log("Admob interstitial request failed with " + e.getMessage());
        }
        catch (Throwable e) {
            CrashHandler.handleCaught(e);
        }
    }
    
    private static String getAdUnitId(Context inContext, AdSet forSet) {
        int adId;
        // Each known set maps to its own resource id; any other value throws, so a new set needs a
        // case here.
        switch (forSet) {
            case NONE:
                adId = AdResourceIds.admob_publisherid_interstitial;
                break;
            case SET1:
                adId = AdResourceIds.admob_publisherid_interstitial_set1;
                break;
            case SET2:
                adId = AdResourceIds.admob_publisherid_interstitial_set2;
                break;
            case SET3:
                adId = AdResourceIds.admob_publisherid_interstitial_set3;
                break;
            case SET4:
                adId = AdResourceIds.admob_publisherid_interstitial_set4;
                break;
            default:
                throw new IllegalStateException("" + forSet);  
        }
        String idString = inContext.getString(adId);
        // A missing or empty per-set id is reported, and the generic publisher id is used instead
        // so loading still proceeds.
        if (Strings.isNullOrEmpty(idString)) {
            CrashHandler.handleCaught(new RuntimeException("Missing adset pub id admob interstitial " + forSet));
            idString = inContext.getString(AdResourceIds.admob_publisherid);
        }
        if (Logger.reportingEnabled) {
            Logger.info("FpADs AdmobIntAdCont", "Using Admob publisherId=", idString);
        }
        return idString;
    }

    public boolean show(String adTag, boolean automatic) {
        this.adTag = adTag;

        // Round the logged duration down to an even value
        long currentTime = SystemClock.uptimeMillis();
        // Elapsed uptime since the global handler's last recorded show.
        long timeSinceLastReload = currentTime - GlobalAdHolder.getInstance().getHandler().getLastShownTime();

        // The value -1 marks a manual or disabled show; for example, a clamped delay of 1235 is
        // logged as 1234.
        logDuration = (automatic && AdOnlineDefaults.enabled) ? AdOnlineDefaults.clampReloadDelay(timeSinceLastReload) / 2 * 2 : -1;

        // A press event is submitted on every call, even when no ad is loaded.
        EventLogger.shared.submitEvent(new EventRecord(EventLogger.getGamePrefix() + "AdIntAdmob" + adTag + "_Prs", 1, logDuration), 10);

        if (interstitial.isLoaded()) {
            if (Logger.quickTrace) {
                Logger.info("FpADs AdmobIntAdCont", "Showing Admob Native Interstitial, logduration " + logDuration + ", raw " + timeSinceLastReload);
            }
            EventLogger.shared.logEvent(EventLogger.getGamePrefix() + "AdIntAdmob" + adTag + "_Shw", 50);
            interstitial.show();
            // Cleared before reloading, so the replacement's load is logged as manual and does not
            // notify the provider.
            this.automatic = false;
            // Starts loading the next ad right after showing, replacing the shown instance.
            loadAd(activity, adSet);
            return true;
        }
        else {
            // Nothing is shown and no reload starts here; refreshIfFailed handles retries.
            return false;
        }
    }

    public boolean isLoaded() {
        return interstitial.isLoaded();
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Reloads only when the current ad is unloaded and its last load reported failure, so a
     * pending load is left alone.
     */
    public void refreshIfFailed() {
        if (!interstitial.isLoaded()) {
            if (failed) {
                if (Logger.quickTrace) {
                    Logger.info("FpADs AdmobIntAdCont", "AdmobInterstitialAdController.refreshIfFailed: Refreshing (requesting load ad)");
                }
                automatic = false;
                loadAd(activity, adSet);
            }
        }
    }
}
