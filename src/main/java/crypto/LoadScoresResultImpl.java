/*
 * Scores-load result built from two holders. The first supplies the leaderboard, and only its
 * first row is kept. The second supplies the scores and is the one passed to
 * GamesDataHolderResult.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardEntity;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;

public final class LoadScoresResultImpl extends GamesDataHolderResult implements LoadScoresResult {
    private final LeaderboardEntity leaderboard;
    private final LeaderboardScoreBuffer scores;

    LoadScoresResultImpl(DataHolder dataHolder, DataHolder dataHolder2) {
        super(dataHolder2);
        // This buffer is temporary: its first entry is frozen, or left null when the holder is
        // empty, and the buffer is released in finally.
        LeaderboardBuffer leaderboardBuffer = new LeaderboardBuffer(dataHolder);
        try {
            this.leaderboard = leaderboardBuffer.getCount() > 0 ? (LeaderboardEntity) leaderboardBuffer.get(0).freeze() : null;
        } finally {
            leaderboardBuffer.release();
        }
        // The score buffer stays open over dataHolder2 so getScores can return it.
        this.scores = new LeaderboardScoreBuffer(dataHolder2);
    }

    @Override
    public final Leaderboard getLeaderboard() {
        return this.leaderboard;
    }

    @Override
    public final LeaderboardScoreBuffer getScores() {
        return this.scores;
    }
}
