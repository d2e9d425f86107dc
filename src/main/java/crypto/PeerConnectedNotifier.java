/*
 * Carries one participant id and, when the listener holder delivers it, reports that id to
 * RoomStatusUpdateListener.onP2PConnected.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public final class PeerConnectedNotifier implements ListenerHolder.Notifier<RoomStatusUpdateListener> {

    private final String peerId;

    PeerConnectedNotifier(String peerId) {
        this.peerId = peerId;
    }

    @Override
    public final void notifyListener(RoomStatusUpdateListener roomStatusUpdateListener) {
        roomStatusUpdateListener.onP2PConnected(this.peerId);
    }

    /**
     * Left empty, since the notifier holds only a string and nothing needs releasing when delivery
     * is skipped.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
