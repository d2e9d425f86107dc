/*
 * Adds the invited case to RoomStatusIdsCallback: the room and id list given to dispatchRoomStatus
 * are forwarded to onPeerInvitedToRoom.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.ArrayList;

public final class PeerInvitedEvent extends RoomStatusIdsCallback {

    PeerInvitedEvent(DataHolder dataHolder, String[] participantIds) {
        // Both arguments pass to RoomStatusIdsCallback without any change here.
        super(dataHolder, participantIds);
    }

    @Override
    protected final void dispatchRoomStatus(RoomStatusUpdateListener roomStatusUpdateListener, Room room, ArrayList<String> arrayList) {
        roomStatusUpdateListener.onPeerInvitedToRoom(room, arrayList);
    }
}
