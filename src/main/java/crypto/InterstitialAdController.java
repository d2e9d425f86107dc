/*
 * Interface for one interstitial source: show it, check readiness or failure, and retry failed
 * loads.
 */
package crypto;

public interface InterstitialAdController {
    void show(boolean automatic, String adTag);

    boolean isReady();

    boolean isFailed();

    void refreshIfFailed();
}
