/*
 * Base for room-update notifiers: converts the DataHolder into a Room with zze.a and hands the
 * room and the holder's status code to notifyRoomUpdate, which subclasses implement.
 */
package crypto;

import com.google.android.gms.common.api.internal.DataHolderNotifier;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public abstract class RoomUpdateNotifier extends DataHolderNotifier<RoomUpdateListener> {
    RoomUpdateNotifier(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    protected void a(RoomUpdateListener roomUpdateListener, DataHolder dataHolder) {
        // The status code is read from the same holder the room was built from.
        notifyRoomUpdate(roomUpdateListener, zze.a(dataHolder), dataHolder.getStatusCode());
    }

    protected abstract void notifyRoomUpdate(RoomUpdateListener roomUpdateListener, Room room, int i);
}
