/*
 * Completes the task with the Player returned by the games client's zzr; the constructor keeps
 * nothing, so every instance behaves the same.
 */
package crypto;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentPlayerTask extends zzah<Player> {
    public CurrentPlayerTask(PlayersClient playersClient) {
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Player> taskCompletionSource) {
        taskCompletionSource.setResult(client.zzr());
    }
}
