/*
 * Room-status notifier built from a DataHolder. Its notifyRoomStatus reports the given Room to the
 * listener as still connecting, through onRoomConnecting.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

public final class RoomConnectingCallback
  extends RoomStatusDataNotifierBase
{
  RoomConnectingCallback(DataHolder dataHolder)
  {
    super(dataHolder);
  }
  
  @Override
  public final void notifyRoomStatus(RoomStatusUpdateListener listener, Room room)
  {
    listener.onRoomConnecting(room);
  }
}
