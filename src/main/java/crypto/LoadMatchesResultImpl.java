/*
 * Turn-based match-list result that pairs a Status with a LoadMatchesResponse built from a Bundle;
 * release() frees the response's data.
 */
package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.LoadMatchesResult;

public final class LoadMatchesResultImpl implements LoadMatchesResult {
    private final LoadMatchesResponse matches;
    private final Status status;

    /**
     * The response is parsed from the bundle once here, so getMatches and release both act on that
     * single instance.
     */
    LoadMatchesResultImpl(Status status2, Bundle bundle) {
        this.status = status2;
        this.matches = new LoadMatchesResponse(bundle);
    }

    @Override
    public final LoadMatchesResponse getMatches() {
        return this.matches;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void release() {
        this.matches.release();
    }
}
