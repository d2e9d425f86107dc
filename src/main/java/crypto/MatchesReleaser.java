/*
 * Releases the matches object held by a load-matches result.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.games.internal.zzq;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class MatchesReleaser implements zzq {
    @Override
    public final void release(@NonNull final Object o) {
        final TurnBasedMultiplayer.LoadMatchesResult loadMatchesResult = (TurnBasedMultiplayer.LoadMatchesResult)o;
        // getMatches is read twice, and a null value is skipped, so a result without matches makes
        // release do nothing.
        if (loadMatchesResult.getMatches() != null) {
            loadMatchesResult.getMatches().release();
        }
    }
}
