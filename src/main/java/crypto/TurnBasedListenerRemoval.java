/*
 * A removal call for turn-based match update listeners, built from two ListenerHolder objects.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.internal.zzs;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TurnBasedListenerRemoval extends zzs<OnTurnBasedMatchUpdateReceivedListener> {

    /**
     * Holds the second constructor holder, the one used in a; the first is kept only by the
     * superclass.
     */
    private final ListenerHolder listenerHolder;

    public TurnBasedListenerRemoval(final TurnBasedMultiplayerClient client, final ListenerHolder listenerHolder, final ListenerHolder listenerHolder2) {
        // The first holder goes to the zzs superclass and the second is stored here, so the two
        // arguments must not be swapped.
        super(listenerHolder);
        this.listenerHolder = listenerHolder2;
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Void> taskCompletionSource) {
        // zzc receives the stored second holder, after which the Void task completes with null to
        // signal success.
        gamesClient.zzc(this.listenerHolder);
        taskCompletionSource.setResult(null);
    }
}
