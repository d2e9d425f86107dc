/*
 * Completes the task with the Intent the games client returns for the player stored at
 * construction.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PlayerIntentTask extends zzah<Intent> {
    private final Player player;

    public PlayerIntentTask(PlayersClient playersClient, Player player) {
        this.player = player;
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Intent> taskCompletionSource) {
        // A new PlayerEntity is built from the player on each call and passed instead of the
        // player itself.
        taskCompletionSource.setResult(client.zza(new PlayerEntity(this.player)));
    }
}
