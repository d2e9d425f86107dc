/*
 * Completes the task with the String the games client returns from zza(true); the PlayersClient
 * given to the constructor is not stored.
 */
package crypto;

import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentPlayerIdTask extends zzah<String> {
    public CurrentPlayerIdTask(PlayersClient playersClient) {
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<String> taskCompletionSource) {
        taskCompletionSource.setResult(client.zza(true));
    }
}
