/*
 * Extracts the match id from a cancel-match Result so a pending-result bridge can hand it on as
 * the task value.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class CancelMatchIdConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        final TurnBasedMultiplayer.CancelMatchResult cancelMatchResult = (TurnBasedMultiplayer.CancelMatchResult)result;
        // A null result maps to a null id rather than a NullPointerException.
        if (cancelMatchResult == null) {
            return null;
        }
        return cancelMatchResult.getMatchId();
    }
}
