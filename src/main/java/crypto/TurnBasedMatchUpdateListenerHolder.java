/*
 * Receives turn-based match events and forwards each one to the listener kept in a ListenerHolder
 * by wrapping it in a notifier object. A removal passes the match id straight through. zzr reads
 * the first row of a DataHolder into a frozen TurnBasedMatch and releases the buffer before
 * notifying, so the listener never sees the released buffer.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;

public final class TurnBasedMatchUpdateListenerHolder extends zza {
    private final ListenerHolder<OnTurnBasedMatchUpdateReceivedListener> listenerHolder;

    public TurnBasedMatchUpdateListenerHolder(ListenerHolder<OnTurnBasedMatchUpdateReceivedListener> listenerHolder2) {
        this.listenerHolder = listenerHolder2;
    }

    @Override
    public final void onTurnBasedMatchRemoved(String str) {
        this.listenerHolder.notifyListener(new TurnBasedMatchRemovedNotifier(str));
    }

    @Override
    public final void zzr(DataHolder dataHolder) {
        TurnBasedMatchBuffer turnBasedMatchBuffer = new TurnBasedMatchBuffer(dataHolder);
        TurnBasedMatch turnBasedMatch;
        // Releasing in finally frees the buffer even if get or freeze throws, and freezing first
        // keeps the match usable after that release.
        try {
            if (turnBasedMatchBuffer.getCount() > 0) {
                turnBasedMatch = (TurnBasedMatch) turnBasedMatchBuffer.get(0).freeze();
            } else {
                turnBasedMatch = null;
            }
        } finally {
            turnBasedMatchBuffer.release();
        }
        // A holder with no rows leaves the match null, and no notification is sent.
        if (turnBasedMatch != null) {
            this.listenerHolder.notifyListener(new TurnBasedMatchReceivedNotifier(turnBasedMatch));
        }
    }
}
