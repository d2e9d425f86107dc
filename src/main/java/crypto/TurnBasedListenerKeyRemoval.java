/*
 * An unregister call for turn-based match update listeners; it hands its ListenerKey to the zzt
 * superclass, then a calls the games client's zzac and completes the Boolean task with true.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.internal.zzt;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TurnBasedListenerKeyRemoval extends zzt<OnTurnBasedMatchUpdateReceivedListener> {
    
    public TurnBasedListenerKeyRemoval(final TurnBasedMultiplayerClient client, final ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
    }
    
    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Boolean> taskCompletionSource) {
        // zzac takes no arguments, so the listener key reaches only the superclass constructor.
        gamesClient.zzac();
        // True is set only after zzac has returned.
        taskCompletionSource.setResult(true);
    }
}
