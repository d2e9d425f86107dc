/*
 * Holds the outcome of one reliable message send, namely its status code, token id and recipient
 * id. When the listener holder delivers it, all three go to
 * ReliableMessageSentCallback.onRealTimeMessageSent.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class ReliableMessageSentNotifier implements ListenerHolder.Notifier<RealTimeMultiplayer.ReliableMessageSentCallback> {

    private final int statusCode;
    private final int tokenId;
    private final String recipientId;

    ReliableMessageSentNotifier(int statusCode, int tokenId, String recipientId) {
        this.statusCode = statusCode;
        this.tokenId = tokenId;
        this.recipientId = recipientId;
    }

    @Override
    public final void notifyListener(RealTimeMultiplayer.ReliableMessageSentCallback reliableMessageSentCallback) {
        // A null callback is skipped instead of called, so a missing callback does not cause a
        // NullPointerException here.
        if (reliableMessageSentCallback != null) {
            reliableMessageSentCallback.onRealTimeMessageSent(this.statusCode, this.tokenId, this.recipientId);
        }
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
