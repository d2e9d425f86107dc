/*
 * Completes the task with the Intent the games client returns for the stored leaderboard id.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardIdIntentTask extends zzah<Intent> {
    private final String leaderboardId;

    public LeaderboardIdIntentTask(LeaderboardsClient leaderboardsClient, String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Intent> taskCompletionSource) {
        // Passes -1 in both the time span and collection type slots that
        // LeaderboardCollectionIntentTask fills from its fields.
        taskCompletionSource.setResult(client.zza(this.leaderboardId, -1, -1));
    }
}
