/*
 * Decides when an interstitial may be shown, and shows the first ready controller from an ordered
 * list. Automatic shows pass when a games-played gate is met. Manual shows are counted and pass
 * when the count reaches a threshold derived from games played. The automatic controller list is
 * rebuilt on each online-properties notification, while manual shows build a fresh list each time.
 * A hasShown latch, cleared in onStop, allows at most one show until the next stop.
 */
package crypto;

import android.os.SystemClock;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameActivity;
import dk.lantevik.views.GameEventActivity;

import java.util.List;

public class InterstitialAdHandler extends LifecycleAdapter implements AdShowState {

    private final AdProvider provider;

    /**
     * Automatic controller list, replaced whenever the online properties notify.
     */
    private List<InterstitialAdController> controllers;

    /**
     * Manual requests since the last successful show.
     */
    private int requestCount;
    /**
     * Latch that blocks further shows until onStop clears it.
     */
    private boolean hasShown;
    public long lastShownTime;
    public long nextAllowedTime;

    /**
     * Stays true once any show has succeeded; nothing here resets it.
     */
    private boolean shownOnce;
    private final AdSet adSet;

    public InterstitialAdHandler(GameEventActivity activity, AdSet set, AdProvider provider) {
        adSet = set;
        this.provider = provider;
        activity.addListener(this);

        // The controller list is built when the online properties notify this handler: at once,
        // and again after each download.
        OnlineProperties.getInstance().addListener(remoteConfig -> InterstitialAdHandler.this.loadControllers());
        // Debug devices get games played raised to at least 100; for example, a count of 30 has 70
        // added.
        if (DeviceInfo.getInstance().debug) {
            if (CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue() < 100) {
                CloudSettingsProvider.getInstance().add(GameActivity.gamesPlayedPref, new MaskedInt(100 - CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue()));
            }
        }
        EventLogger.shared.logEventOnce(EventLogger.getGamePrefix() + "AdGameType" + (AdOnlineProperties.isEnabledByPlays() ? 1 : 0), 50);
    }

    private void loadControllers() {
        controllers = getControllers(true, 0);
    }

    /**
     * The second argument goes to orderAds as given; every caller here passes 0.
     */
    private List<InterstitialAdController> getControllers(boolean automatic, int out) {
        return provider.createControllers(adSet, automatic).orderAds(out);
    }

    @Override
    public boolean showIfAllowed(boolean inAutomatic) {
        return showIfAllowed(inAutomatic, "");
    }

    public boolean showIfAllowed(boolean inAutomatic, String inAdTag) {
        if (!inAutomatic) {
            // Only manual requests are counted.
            requestCount++;
        }

        // Fine logging bypasses both gates.
        if ((inAutomatic && isLevelGateOpen()) ||
                (!inAutomatic && isRequestCountReached(requestCount)) ||
                Logger.fineLogging) {
            // Recorded on every attempt that passes a gate, even if no controller shows.
            lastShownTime = SystemClock.uptimeMillis();
            boolean shown = showControllers(inAutomatic, inAdTag);
            if (shown) {
                // Only a real show resets the count, so failed attempts keep adding toward the
                // threshold.
                requestCount = 0;
            }
            return shown;
        } else {
            return false;
        }
    }

    @Override
    public boolean showForced(boolean inAutomatic) {
        // Skips both gates, but not the hasShown latch.
        return showControllers(inAutomatic, "");
    }

    private boolean showControllers(boolean inAutomatic, String message) {
        if (!hasShown) {
            List<InterstitialAdController> overrideControllers = null;

            // Automatic shows reuse the list built from online properties; manual shows build one
            // with intro set to false.
            if (inAutomatic) {
                overrideControllers = controllers;
            } else {
                overrideControllers = getControllers(inAutomatic, 0);
            }

            if (Logger.quickTrace) {
                for (InterstitialAdController c : overrideControllers) {
                    Logger.info("FpAds InterstitialAdHandler", "on Show: Available Interstitial ad caller: ", c);
                }
            }

            for (InterstitialAdController c : overrideControllers) {
                // Stops at the first ready controller, so list order sets priority; the
                // crashlyticsLogging flag makes the first controller show even if it is not ready.
                if (c.isReady() || Logger.crashlyticsLogging) {
                    c.show(inAutomatic, message);
                    hasShown = true;
                    break;
                } else {
                    if (Logger.quickTrace) {
                        Logger.warn("FpAds InterstitialAdHandler", "InterstitialAdHandler.showForce: current one was not ready ", c.getClass().getName());
                    }
                }
            }

            // Runs whether or not an ad was shown, so every controller can retry a failed load.
            for (InterstitialAdController c : overrideControllers) {
                c.refreshIfFailed();
            }
        }
        // When the latch was already set, this returns true without showing again.
        if (hasShown) {
            shownOnce = true;
        }
        return hasShown;
    }

    @Override
    public boolean hasReadyController() {
        // Checks only the first controller in order; an empty list returns false.
        if (controllers.iterator().hasNext()) {
            return controllers.iterator().next().isReady();
        } else {
            return false;
        }
    }

    @Override
    public boolean wasShown() {
        return shownOnce;
    }

    /**
     * Open when showIntOnStart resolves above 0 and games played has reached showIntOnStartCount;
     * for example, with a count of 3, the third game opens it.
     */
    private boolean isLevelGateOpen() {
        boolean show = AdOnlineDefaults.showIntOnStart.resolve(adSet) > 0;
        int answer = CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue();
        int levelGate = AdOnlineDefaults.showIntOnStartCount.resolve(adSet);
        return show && (answer >= levelGate);
    }

    private boolean isRequestCountReached(int inRequests) {
        boolean requestsUseGate = AdOnlineDefaults.showIntOnGo.resolve(adSet) > 0;
        int intervalStart = AdOnlineDefaults.intIntervalStart.resolve(adSet);
        int interval = AdOnlineDefaults.intInterval.resolve(adSet);

        int gamesPlayed = CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue();

        // The threshold comes from clampAndMap over the points (10, intervalStart) and (30,
        // interval) of games played; the gamesPlayed > 10 check below means fewer than 11 games
        // never pass.
        float invMinAmount = MathUtils.clampAndMap(gamesPlayed,
                new MutableVector2(10, intervalStart),
                new MutableVector2(30, interval));
        return requestsUseGate && gamesPlayed > 10 && inRequests >= invMinAmount;
    }

    @Override
    public long getLastShownTime() {
        return lastShownTime;
    }

    @Override
    public void setNextAllowedTime(final long inInt) {
        nextAllowedTime = inInt;
    }

    @Override
    public void onStop() {
        // Clearing the latch lets an interstitial show again after the next start.
        hasShown = false;
    }

    @Override
    public void onStart() {
    }
}
