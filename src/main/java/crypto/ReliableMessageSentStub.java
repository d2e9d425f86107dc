/*
 * Bridges the service's send-confirmation call zza to the app. Each call wraps its status, token
 * and recipient in a ReliableMessageSentNotifier for the listener holder.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class ReliableMessageSentStub extends zza {

    private final ListenerHolder<RealTimeMultiplayer.ReliableMessageSentCallback> listenerHolder;

    public ReliableMessageSentStub(ListenerHolder<RealTimeMultiplayer.ReliableMessageSentCallback> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void zza(int statusCode, int tokenId, String recipientId) {
        // The constructor does not check the holder, so it may be null; confirmations are then
        // dropped.
        if (this.listenerHolder != null) {
            this.listenerHolder.notifyListener(new ReliableMessageSentNotifier(statusCode, tokenId, recipientId));
        }
    }
}
