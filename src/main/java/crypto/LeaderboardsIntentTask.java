/*
 * Completes the task with the Intent returned by the games client's zzv; the LeaderboardsClient
 * argument is not stored, so instances carry no state.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardsIntentTask extends zzah<Intent> {
    public LeaderboardsIntentTask(LeaderboardsClient leaderboardsClient) {
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Intent> taskCompletionSource) {
        taskCompletionSource.setResult(client.zzv());
    }
}
