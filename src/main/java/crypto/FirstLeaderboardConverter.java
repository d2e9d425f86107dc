/*
 * Turns a leaderboard metadata result into a frozen copy of its first leaderboard, releasing the
 * result's buffer on both the normal and the exception path.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards$LeaderboardMetadataResult;

public final class FirstLeaderboardConverter implements PendingResultUtil$ResultConverter {
    /**
     * Returns null for a null result, a null buffer or an empty buffer; an empty buffer is still
     * released.
     */
    private static Leaderboard getFirstLeaderboard(Leaderboards$LeaderboardMetadataResult metadataResult) {
        if (metadataResult == null) {
            return null;
        }
        LeaderboardBuffer leaderboards = metadataResult.getLeaderboards();
        Leaderboard leaderboard = null;
        if (leaderboards != null) {
            try {
                if (leaderboards.getCount() > 0) {
                    // Frozen before the release below so the returned object can outlive the
                    // buffer.
                    leaderboard = ((Leaderboard) leaderboards.get(0)).freeze();
                }
            } catch (Throwable th) {
                if (leaderboards != null) {
                    leaderboards.release();
                }
                // The buffer is released before the throwable propagates, so a failing get or
                // freeze does not leave it open.
                throw th;
            }
        }
        if (leaderboards != null) {
            leaderboards.release();
        }
        return leaderboard;
    }

    @Override
    public final Object convert(Result result) {
        return getFirstLeaderboard((Leaderboards$LeaderboardMetadataResult) result);
    }
}
