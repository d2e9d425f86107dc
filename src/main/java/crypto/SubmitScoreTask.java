/*
 * Submits a score for one leaderboard through the games client's zza, using the id and score
 * stored at construction.
 */
package crypto;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SubmitScoreTask extends zzah<Void> {
    private final String leaderboardId;
    private final long score;

    public SubmitScoreTask(LeaderboardsClient leaderboardsClient, String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Void> taskCompletionSource) {
        // Null fills the first slot and the last, which is where SubmitScoreWithTagTask passes its
        // tag.
        client.zza(null, this.leaderboardId, this.score, null);
    }
}
