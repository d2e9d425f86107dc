/*
 * Result holding at most one leaderboard score: the first row of the DataHolder, frozen so it
 * stays usable after the temporary buffer is released.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreEntity;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult;

public final class LoadPlayerScoreResultImpl extends GamesDataHolderResult implements LoadPlayerScoreResult {
    private final LeaderboardScoreEntity score;

    LoadPlayerScoreResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        LeaderboardScoreBuffer leaderboardScoreBuffer = new LeaderboardScoreBuffer(dataHolder);
        try {
            // An empty holder leaves score null, so getScore returns null rather than throwing;
            // the finally block releases the buffer whether or not get or freeze throws.
            this.score = leaderboardScoreBuffer.getCount() > 0 ? (LeaderboardScoreEntity) leaderboardScoreBuffer.get(0).freeze() : null;
        } finally {
            leaderboardScoreBuffer.release();
        }
    }

    @Override
    public final LeaderboardScore getScore() {
        return this.score;
    }
}
