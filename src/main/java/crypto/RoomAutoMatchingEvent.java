/*
 * Adds the auto-matching case to RoomStatusDataNotifierBase. The Room that the base derives from
 * the data holder is reported to onRoomAutoMatching.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public final class RoomAutoMatchingEvent extends RoomStatusDataNotifierBase {

    RoomAutoMatchingEvent(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final void notifyRoomStatus(RoomStatusUpdateListener roomStatusUpdateListener, Room room) {
        roomStatusUpdateListener.onRoomAutoMatching(room);
    }
}
