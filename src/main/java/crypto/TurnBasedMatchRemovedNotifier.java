/*
 * Delivers the id of a removed turn-based match to an OnTurnBasedMatchUpdateReceivedListener when
 * its ListenerHolder calls notifyListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder.Notifier;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;

public final class TurnBasedMatchRemovedNotifier implements Notifier {
    private final String matchId;

    TurnBasedMatchRemovedNotifier(String str) {
        this.matchId = str;
    }

    /**
     * The cast throws ClassCastException if the listener is of another type.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((OnTurnBasedMatchUpdateReceivedListener) obj).onTurnBasedMatchRemoved(this.matchId);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
