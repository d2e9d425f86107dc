/*
 * Converts an update-match Result into a frozen TurnBasedMatch for a pending-result bridge.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class UpdateMatchResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable final Result result) {
        final TurnBasedMultiplayer.UpdateMatchResult updateMatchResult = (TurnBasedMultiplayer.UpdateMatchResult)result;
        // A null result and a result without a match both reach the final return null, so the task
        // value can be null.
        if (updateMatchResult != null) {
            final TurnBasedMatch match = updateMatchResult.getMatch();
            if (match != null) {
                // freeze() is applied so the task receives the frozen form of the match rather
                // than the object the result holds.
                return match.freeze();
            }
        }
        return null;
    }
}
