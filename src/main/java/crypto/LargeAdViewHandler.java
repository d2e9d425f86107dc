/*
 * Wraps one medium-rectangle AdMob controller in a parent view group and drives its visibility.
 * The controller is created and refreshed at construction. loadAd marks the handler loaded and
 * requests an ad unless the controller has failed, and hideAd hides and unloads. The loaded flag
 * gates hiding, unloading and the stale refresh, while refreshFailedAd acts only on a failed
 * controller.
 */
package crypto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameEventActivity;

public class LargeAdViewHandler {
    
    private final ViewGroup parent;
    private boolean loaded;
    private AdmobAdController adController;

    public LargeAdViewHandler(GameEventActivity activity, AdFactory provider, AdSet set) {
        // Without a given parent, a new FrameLayout on the application context is used; it is not
        // attached to any hierarchy here, and getParent exposes it.
        this(activity, new FrameLayout(activity.getApplicationContext()), provider, set);
    }

    public LargeAdViewHandler(GameEventActivity activity, ViewGroup inParent, AdFactory provider, AdSet set) {
        parent = inParent;

        // Checked before any use, so a null parent fails before a controller is created.
        if (parent == null) {
            throw new IllegalArgumentException("null parent");
        }

        // The area name Lrg is passed to the factory as is.
        adController = provider.createBanner(parent, set, "Lrg");
        adController.refreshIfStale();
    }

    public ViewGroup getParent() {
        return parent;
    }

    public void setCallback(final AdEventListener inCallback) {
        adController.setEventListener(inCallback);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        adController.setClickListener(listener);
    }

    public boolean isLoaded() {
        return adController.isReady();
    }

    public boolean isFailed() {
        return adController.isFailed();
    }

    /**
     * Idle means the controller is neither ready nor failed.
     */
    public boolean isIdle() {
        return !adController.isReady() && !adController.isFailed();
    }

    public boolean loadAd(String adTag) {
        // Set even when showAd declines because the controller failed, so a later hideAd still
        // runs.
        loaded = true;
        return showAd(adTag);
    }

    public void hideAd() {
        // Does nothing unless loadAd was called since the last hide.
        if (loaded) {
            hideViews();
            loaded = false;
        }
    }

    public void refreshIfLoaded() {
        if (loaded) {
            adController.refreshIfStale();
        }
    }

    private boolean showAd(String adTag) {
        // A failed controller is not asked to load; its views are hidden instead.
        boolean show = !adController.isFailed();
        if (show) {
            adController.requestLoad(adTag);
            parent.setVisibility(View.VISIBLE);
        } else {
            hideViews();
        }
        return show;
    }

    private void hideViews() {
        if (Logger.quickTrace) {
            Logger.info("FpAds LargeAdViewHandler", "setting views gone");
        }

        parent.setVisibility(View.GONE);

        if (loaded) {
            adController.unload();
        }
    }

    public void refreshFailedAd() {
        if (Logger.quickTrace) {
            Logger.info("FpAds LargeAdViewHandler", "LargeAdviewHandler.refreshFailedAdControllers - if any...");
        }
        // Only a failed controller is refreshed, and through refreshIfExpired rather than
        // refreshIfStale.
        if (adController.isFailed()) {
            if (Logger.quickTrace) {
                Logger.info("FpAds LargeAdViewHandler", "LargeAdViewHandler: refreshFailedAdControllers - refreshing failed: ", adController);
            }
            adController.refreshIfExpired();
        }
    }

    public AdmobAdController getAdController() {
        return adController;
    }
}
