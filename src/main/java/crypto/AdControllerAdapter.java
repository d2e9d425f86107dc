/*
 * Base for ad controllers that tracks when an ad was last refreshed and decides whether to refresh
 * it again. Subclasses supply loadAd and showAd. refreshIfStale and refreshIfExpired call one of
 * them, then stamp lastRefresh with device uptime through markRefreshed. The loaded flag only
 * mirrors requestLoad and unload. The remaining AdController queries return fixed defaults until a
 * subclass overrides them.
 */
package crypto;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import dk.lantevik.ads.AdSet;

public abstract class AdControllerAdapter implements AdController {

    protected final AdSet adSet;
    /**
     * Uptime in milliseconds of the last refresh. It starts at 0, so until the first refresh the
     * age is measured from boot uptime.
     */
    protected long lastRefresh;
    public boolean loaded;
    /**
     * Created only when layoutDebug is on at construction time. A no-argument Handler binds to the
     * looper of the constructing thread, and the delayed debug reload runs there.
     */
    private Handler handler = Logger.layoutDebug ? new Handler() : null;
    /**
     * When true, refreshIfStale reloads on every call, whatever the ad's age.
     */
    private final boolean forceRefresh;

    public AdControllerAdapter(AdSet adSet, boolean forceRefresh) {
        this.adSet = adSet;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public boolean requestLoad(String adTag) {
        this.loaded = true;
        return true;
    }

    @Override
    public void unload() {
        this.loaded = false;
    }

    @Override
    public final void refreshIfStale() {
        // A refresh is due once the uptime since lastRefresh exceeds the online minReload period,
        // which is raised to at least 15 seconds.
        if (forceRefresh || AdOnlineDefaults.isRefreshDue(this.adSet, this.lastRefresh)) {
            loadAd();
            markRefreshed();
        } else {
            // In layout debug mode, a refresh that is not yet due is still forced after 3 seconds,
            // with a toast before and after.
            if (Logger.layoutDebug) {
                DebugToast.showShort("Debug force refreshed ad soon");
                handler.postDelayed(() -> {
                    DebugToast.showShort("Debug force refreshed ad");
                    Logger.info("FpAds AdControllerAdapter", "AdController: Debug force refreshing, age: ", Long.valueOf(SystemClock.uptimeMillis() - lastRefresh), "ms, ", getClass().getName());
                    loadAd();
                    markRefreshed();
                }, 3000);
            } else if (Logger.quickTrace) {
                Logger.info("FpAds AdControllerAdapter", "AdController: Skipping refresh, not old enough, age: ", Long.valueOf(SystemClock.uptimeMillis() - lastRefresh), "ms, ", getClass().getName());
            }
        }
    }

    @Override
    public final boolean refreshIfExpired() {
        // Uses a fixed 30-second threshold that does not depend on the ad set. It calls showAd
        // rather than loadAd, and returns whether it did.
        if (AdOnlineDefaults.isStale(this.lastRefresh)) {
            showAd();
            markRefreshed();
            return true;
        }
        return false;
    }

    /**
     * SystemClock.uptimeMillis stops during deep sleep, so time the device spends asleep does not
     * count toward refresh age.
     */
    protected void markRefreshed() {
        this.lastRefresh = SystemClock.uptimeMillis();
    }

    @Override
    public boolean needsRefresh() {
        return AdOnlineDefaults.isRefreshDue(adSet, lastRefresh);
    }

    @Override
    public void setEventListener(AdEventListener eventListener) {
    }

    public void setClickListener(View.OnClickListener clickListener) {
    }

    protected abstract void loadAd();

    protected abstract void showAd();

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public int getLimit() {
        return 0;
    }

}
