/*
 * AdShowState for when interstitials are not used: it never shows, reports nothing ready or shown,
 * ignores the next allowed time and returns 0 as the last shown time.
 */
package crypto;

public class NullAdShowState implements AdShowState {
    @Override
    public void setNextAllowedTime(final long inNextAllowedTime) {

    }

    @Override
    public boolean hasReadyController() {
        return false;
    }

    @Override
    public boolean showIfAllowed(final boolean inFromCache) {
        return false;
    }

    @Override
    public boolean wasShown() {
        return false;
    }

    @Override
    public boolean showForced(final boolean inAutomatic) {
        return false;
    }

    @Override
    public long getLastShownTime() {
        return 0L;
    }
}
