/*
 * A task call that completes its Intent task with the value returned by the games client's zzy
 * call.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MatchInboxIntentCall extends zzah<Intent> {

    /**
     * Holds no state; all the call needs comes from the games client given to a.
     */
    public MatchInboxIntentCall(final TurnBasedMultiplayerClient client) {}

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Intent> taskCompletionSource) {
        taskCompletionSource.setResult(gamesClient.zzy());
    }
}
