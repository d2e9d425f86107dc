/*
 * Releases the leaderboard buffer held by a metadata result when one is present.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.games.internal.zzq;
import com.google.android.gms.games.leaderboard.Leaderboards$LeaderboardMetadataResult;

public final class LeaderboardMetadataReleaser implements zzq {
    @Override
    public final void release(@NonNull Object obj) {
        // The argument must be a non-null Leaderboards$LeaderboardMetadataResult, or the cast or
        // the first call throws.
        Leaderboards$LeaderboardMetadataResult metadataResult = (Leaderboards$LeaderboardMetadataResult) obj;
        if (metadataResult.getLeaderboards() != null) {
            metadataResult.getLeaderboards().release();
        }
    }
}
