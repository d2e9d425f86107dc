/*
 * Task body that asks the games client for an Intent for one leaderboard, passing the id, time
 * span and collection type stored at construction, and completes the task with it.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardCollectionIntentTask extends zzah<Intent> {
    private final int collectionType;
    private final String leaderboardId;
    private final int timeSpan;

    public LeaderboardCollectionIntentTask(LeaderboardsClient leaderboardsClient, String leaderboardId, int timeSpan, int collectionType) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collectionType = collectionType;
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Intent> taskCompletionSource) {
        // LeaderboardIdIntentTask and LeaderboardTimeSpanIntentTask call the same zza with -1 in
        // the slots this class fills from its fields.
        taskCompletionSource.setResult(client.zza(this.leaderboardId, this.timeSpan, this.collectionType));
    }
}
