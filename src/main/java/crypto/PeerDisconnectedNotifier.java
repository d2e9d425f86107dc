/*
 * Carries one participant id and, when the listener holder delivers it, reports that id to
 * RoomStatusUpdateListener.onP2PDisconnected.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public final class PeerDisconnectedNotifier implements ListenerHolder.Notifier<RoomStatusUpdateListener> {

    private final String peerId;

    PeerDisconnectedNotifier(String peerId) {
        this.peerId = peerId;
    }

    @Override
    public final void notifyListener(RoomStatusUpdateListener roomStatusUpdateListener) {
        roomStatusUpdateListener.onP2PDisconnected(this.peerId);
    }

    /**
     * Left empty, since a lone string id needs no cleanup when the holder cannot deliver.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
