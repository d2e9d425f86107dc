/*
 * Interface for gating and triggering interstitial display, and for querying whether and when one
 * was shown.
 */
package crypto;

public interface AdShowState {
    void setNextAllowedTime(final long nextAllowedTime);
    boolean hasReadyController();
    boolean showIfAllowed(final boolean requestCount);
    boolean wasShown();
    boolean showForced(final boolean show);
    long getLastShownTime();
}
