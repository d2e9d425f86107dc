/*
 * Pulls the score data out of a submit-score result, returning null for a null result; no freezing
 * or release happens here, so the value is returned as the result holds it.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.leaderboard.Leaderboards$SubmitScoreResult;

public final class SubmitScoreResultConverter implements PendingResultUtil$ResultConverter {
    @Override
    public final Object convert(Result result) {
        Leaderboards$SubmitScoreResult submitScoreResult = (Leaderboards$SubmitScoreResult) result;
        if (submitScoreResult == null) {
            return null;
        }
        return submitScoreResult.getScoreData();
    }
}
