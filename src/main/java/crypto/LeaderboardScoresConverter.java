/*
 * Converts a load-scores result into a LeaderboardScores pair of a frozen leaderboard and the
 * result's score buffer, returning null for a null result.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.LeaderboardsClient$LeaderboardScores;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadScoresResult;

public final class LeaderboardScoresConverter implements PendingResultUtil$ResultConverter {
    @Override
    public final Object convert(@Nullable Result result) {
        Leaderboards$LoadScoresResult loadScoresResult = (Leaderboards$LoadScoresResult) result;
        Object scores = null;
        if (loadScoresResult != null) {
            Leaderboard leaderboard = null;
            if (loadScoresResult.getLeaderboard() != null) {
                // Only the leaderboard is frozen; the scores buffer is passed on as is, and a
                // missing leaderboard becomes null inside the pair.
                leaderboard = loadScoresResult.getLeaderboard().freeze();
            }
            scores = new LeaderboardsClient$LeaderboardScores(leaderboard, loadScoresResult.getScores());
        }
        return scores;
    }
}
