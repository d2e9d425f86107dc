/*
 * Room-update notifier that reports the creation of a room to a RoomUpdateListener.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public final class RoomCreatedCallback
  extends RoomUpdateNotifier
{
  public RoomCreatedCallback(DataHolder dataHolder)
  {
    super(dataHolder);
  }
  
  @Override
  public final void notifyRoomUpdate(RoomUpdateListener listener, Room room, int statusCode)
  {
    // The listener takes the status code first, so these arguments are swapped relative to
    // notifyRoomUpdate.
    listener.onRoomCreated(statusCode, room);
  }
}
