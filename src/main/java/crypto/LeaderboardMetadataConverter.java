/*
 * Returns the leaderboard buffer of a metadata result, or null for a null result; unlike
 * FirstLeaderboardConverter it neither freezes entries nor releases the buffer.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.leaderboard.Leaderboards$LeaderboardMetadataResult;

public final class LeaderboardMetadataConverter implements PendingResultUtil$ResultConverter {
    @Override
    public final Object convert(Result result) {
        Leaderboards$LeaderboardMetadataResult metadataResult = (Leaderboards$LeaderboardMetadataResult) result;
        if (metadataResult == null) {
            return null;
        }
        return metadataResult.getLeaderboards();
    }
}
