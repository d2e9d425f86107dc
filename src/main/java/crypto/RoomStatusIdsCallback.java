/*
 * Room-status notifier that carries a list of participant ids along with the DataHolder and passes
 * the room and the ids to the subclass's dispatchRoomStatus.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.ArrayList;

public abstract class RoomStatusIdsCallback extends RoomStatusDataNotifierBase {
    private final ArrayList<String> participantIds = new ArrayList<>();

    RoomStatusIdsCallback(DataHolder dataHolder, String[] strArr) {
        super(dataHolder);
        // Copies the array into the list in order and keeps duplicates; a null array throws
        // NullPointerException here.
        for (String participantId : strArr) {
            this.participantIds.add(participantId);
        }
    }

    @Override
    protected final void notifyRoomStatus(RoomStatusUpdateListener roomStatusUpdateListener, Room room) {
        // The same list instance is passed on every dispatch.
        dispatchRoomStatus(roomStatusUpdateListener, room, participantIds);
    }

    protected abstract void dispatchRoomStatus(RoomStatusUpdateListener roomStatusUpdateListener, Room room, ArrayList<String> arrayList);
}
