/*
 * Delivers one already-built TurnBasedMatch to an OnTurnBasedMatchUpdateReceivedListener when its
 * ListenerHolder calls notifyListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder.Notifier;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

public final class TurnBasedMatchReceivedNotifier implements Notifier {
    private final TurnBasedMatch match;

    TurnBasedMatchReceivedNotifier(TurnBasedMatch turnBasedMatch) {
        this.match = turnBasedMatch;
    }

    /**
     * The cast throws ClassCastException if the listener is of another type.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((OnTurnBasedMatchUpdateReceivedListener) obj).onTurnBasedMatchReceived(this.match);
    }

    /**
     * Empty, so a failed delivery has no side effect.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
