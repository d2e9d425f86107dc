/*
 * A task call whose Integer task result is the value returned by the games client's zzao call.
 */
package crypto;

import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingMatchCountCall extends zzah<Integer> {

    /**
     * Holds no state; everything needed comes from the games client passed to a.
     */
    public PendingMatchCountCall(final TurnBasedMultiplayerClient client) {}

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Integer> taskCompletionSource) {
        taskCompletionSource.setResult(gamesClient.zzao());
    }
}
