/*
 * A task call that dismisses a turn-based match by id, passing matchId to the games client's
 * single-argument zzb and completing the Void task with null.
 */
package crypto;

import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DismissMatchCall extends zzah<Void> {

    private final String matchId;

    public DismissMatchCall(final TurnBasedMultiplayerClient client, final String matchId) {
        this.matchId = matchId;
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Void> taskCompletionSource) {
        gamesClient.zzb(this.matchId);
        // Null is set only once zzb has returned without throwing.
        taskCompletionSource.setResult(null);
    }
}
