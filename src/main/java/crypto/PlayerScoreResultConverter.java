/*
 * Extracts the player's score from a load-player-score result, returning null when either the
 * result or its score is null; the score is frozen before it is returned.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadPlayerScoreResult;

public final class PlayerScoreResultConverter implements PendingResultUtil$ResultConverter {
    @Override
    public final Object convert(Result result) {
        Leaderboards$LoadPlayerScoreResult playerScoreResult = (Leaderboards$LoadPlayerScoreResult) result;
        if (playerScoreResult != null) {
            LeaderboardScore score = playerScoreResult.getScore();
            if (score != null) {
                return (LeaderboardScore) score.freeze();
            }
        }
        return null;
    }
}
