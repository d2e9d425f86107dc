/*
 * Delivers a left-room event, with its status code and room id, to a RoomUpdateListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder.Notifier;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public final class LeftRoomNotifier implements Notifier {
    private final String roomId;
    private final int statusCode;

    /**
     * The constructor takes the status code first and the room id second, the same order
     * onLeftRoom uses.
     */
    LeftRoomNotifier(int i, String str) {
        this.statusCode = i;
        this.roomId = str;
    }

    @Override
    public final void notifyListener(Object obj) {
        ((RoomUpdateListener) obj).onLeftRoom(this.statusCode, this.roomId);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
