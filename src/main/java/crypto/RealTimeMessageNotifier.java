/*
 * Delivers one RealTimeMessage to a RealTimeMessageReceivedListener when its ListenerHolder calls
 * notifyListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder.Notifier;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;

public final class RealTimeMessageNotifier implements Notifier {
    private final RealTimeMessage message;

    RealTimeMessageNotifier(RealTimeMessage realTimeMessage) {
        this.message = realTimeMessage;
    }

    /**
     * The cast throws ClassCastException if the listener is not a RealTimeMessageReceivedListener.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((RealTimeMessageReceivedListener) obj).onRealTimeMessageReceived(this.message);
    }

    /**
     * Empty, so a failed delivery has no side effect.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
