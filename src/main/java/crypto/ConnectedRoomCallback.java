/*
 * Room-status notifier built from a DataHolder. When notifyRoomStatus is called with a listener
 * and a Room, it reports that room through onConnectedToRoom.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public final class ConnectedRoomCallback
  extends RoomStatusDataNotifierBase
{
  ConnectedRoomCallback(DataHolder dataHolder)
  {
    super(dataHolder);
  }
  
  @Override
  public final void notifyRoomStatus(RoomStatusUpdateListener listener, Room room)
  {
    listener.onConnectedToRoom(room);
  }
}
