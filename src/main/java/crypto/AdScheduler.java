package crypto;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes the game thread's banner requests to the ad callback. Every call is posted to the UI
 * thread, which the ad views need.
 */
public class AdScheduler {

    /**
     * Bound to the main looper, so every post runs on the UI thread whichever thread calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdCallback callback;

    public AdScheduler(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * The menu banner, in slot 0.
     */
    public void postStd() {
        // Only posts, so the game thread never waits for the ad view; the callback runs later.
        handler.post(() -> callback.onAdError("Std"));
    }

    /**
     * The in-game banner, in slot 1 with the alternate weights.
     */
    public void postInG() {
        handler.post(() -> callback.onAdReward("InG", 1));
    }

    /**
     * Hides the banner.
     */
    public void postCallbackA() {
        handler.post(() -> callback.onAdClosed());
    }

    /**
     * Shows the banner again, or refreshes it.
     */
    public void postCallbackB() {
        handler.post(() -> callback.onAdShown());
    }

    /**
     * The pixels kept free for the banner; 0 when no ad was shown.
     */
    public static int getPlayerCount() {
        // Not posted: this reads the manager directly on the calling thread.
        return AdViewManager.getInstance().getMaxHeight();
    }
}
