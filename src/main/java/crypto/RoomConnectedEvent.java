/*
 * Reports a connected room to RoomUpdateListener.onRoomConnected. The room and status code that
 * reach notifyRoomUpdate are passed on with the status first, in the order onRoomConnected takes
 * them.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public final class RoomConnectedEvent extends RoomUpdateNotifier {

    RoomConnectedEvent(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final void notifyRoomUpdate(RoomUpdateListener roomUpdateListener, Room room, int statusCode) {
        roomUpdateListener.onRoomConnected(statusCode, room);
    }
}
