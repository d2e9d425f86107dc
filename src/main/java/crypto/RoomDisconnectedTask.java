/*
 * Room status notifier that hands its DataHolder to the base class and, when notified, reports the
 * room to the listener's onDisconnectedFromRoom.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public final class RoomDisconnectedTask extends RoomStatusDataNotifierBase {
    RoomDisconnectedTask(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final void notifyRoomStatus(RoomStatusUpdateListener roomStatusUpdateListener, Room room) {
        roomStatusUpdateListener.onDisconnectedFromRoom(room);
    }
}
