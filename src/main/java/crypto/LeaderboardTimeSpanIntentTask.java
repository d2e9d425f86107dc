/*
 * Completes the task with the Intent the games client returns for the stored leaderboard id and
 * time span.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardTimeSpanIntentTask extends zzah<Intent> {
    private final String leaderboardId;
    private final int timeSpan;

    public LeaderboardTimeSpanIntentTask(LeaderboardsClient leaderboardsClient, String leaderboardId, int timeSpan) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Intent> taskCompletionSource) {
        // -1 fills the collection type slot that LeaderboardCollectionIntentTask supplies from its
        // own field.
        taskCompletionSource.setResult(client.zza(this.leaderboardId, this.timeSpan, -1));
    }
}
