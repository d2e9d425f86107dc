/*
 * Result for a leaderboard-metadata load that gives the DataHolder to GamesDataHolderResult and
 * exposes the same rows as a LeaderboardBuffer.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards.LeaderboardMetadataResult;

public final class LeaderboardMetadataResultImpl extends GamesDataHolderResult implements LeaderboardMetadataResult {
    private final LeaderboardBuffer leaderboards;

    LeaderboardMetadataResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // The buffer is built once here, so every getLeaderboards call returns the same instance.
        this.leaderboards = new LeaderboardBuffer(dataHolder);
    }

    @Override
    public final LeaderboardBuffer getLeaderboards() {
        return this.leaderboards;
    }
}
