/*
 * Converts an initiate-match Result into a frozen TurnBasedMatch for a pending-result bridge.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class InitiateMatchResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable final Result result) {
        final TurnBasedMultiplayer.InitiateMatchResult initiateMatchResult = (TurnBasedMultiplayer.InitiateMatchResult)result;
        // A null result and a result with no match both reach the final return null, so the task
        // value can be null.
        if (initiateMatchResult != null) {
            final TurnBasedMatch match = initiateMatchResult.getMatch();
            if (match != null) {
                // The frozen form returned by freeze(), rather than the match itself, is handed on
                // as the task value.
                return match.freeze();
            }
        }
        return null;
    }
}
