/*
 * Declares callbacks for ad events: shown, error, reward and close, plus a mute setter and a
 * readiness query.
 */
package crypto;

/**
 * Ad event callbacks.
 */
public interface AdCallback {
    void onAdShown();
    void onAdError(String errorMessage);
    void onAdReward(String placement, int reward);
    void setMuted(boolean muted);
    void onAdClosed();
    boolean isReady();
}
