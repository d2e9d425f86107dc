/*
 * Base for room-status notifiers built from a DataHolder. The hook a passes the listener, plus the
 * result of zze.a for that holder as the Room, to notifyRoomStatus, which each subclass implements
 * with a single listener callback.
 */
package crypto;

import com.google.android.gms.common.api.internal.DataHolderNotifier;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public abstract class RoomStatusDataNotifierBase extends DataHolderNotifier<RoomStatusUpdateListener> {

    RoomStatusDataNotifierBase(DataHolder dataHolder) {
        super(dataHolder);
    }

    protected abstract void notifyRoomStatus(RoomStatusUpdateListener roomStatusUpdateListener, Room room);

    @Override
    protected void a(RoomStatusUpdateListener roomStatusUpdateListener, DataHolder dataHolder) {
        notifyRoomStatus(roomStatusUpdateListener, zze.a(dataHolder));
    }
}
