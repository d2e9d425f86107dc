/*
 * Reports a room update to a RoomUpdateListener as a joined-room event.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public final class JoinedRoomCallback extends RoomUpdateNotifier {
    public JoinedRoomCallback(DataHolder dataHolder) {
        super(dataHolder);
    }

    /**
     * The status code goes first and the room second, which is the reverse of the incoming
     * argument order.
     */
    @Override
    public final void notifyRoomUpdate(RoomUpdateListener roomUpdateListener, Room room, int i) {
        roomUpdateListener.onJoinedRoom(i, room);
    }
}
