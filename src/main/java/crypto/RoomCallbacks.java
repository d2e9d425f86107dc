/*
 * Receives room events from the game service and routes each one to one of three listener holders:
 * room updates (create, join, leave, connected), room status (peer and connection changes) and
 * incoming real-time messages. Each event is wrapped in a notifier object for its holder to run.
 * The room-update holder is required; the status and message holders are optional, and events for
 * a missing holder are dropped. The one-argument constructor builds a room-update-only instance
 * that ignores every status and message event.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

public final class RoomCallbacks extends zza {

    /**
     * Required. It receives the created, joined, left and connected events, which are sent without
     * a null check.
     */
    private final ListenerHolder<? extends RoomUpdateListener> roomUpdateListeners;
    /**
     * May be null. Every peer, connecting, auto-matching, connected-room and disconnected status
     * event checks it before notifying.
     */
    private final ListenerHolder<? extends RoomStatusUpdateListener> roomStatusListeners;
    /**
     * May be null, and incoming real-time messages are dropped when it is.
     */
    private final ListenerHolder<? extends RealTimeMessageReceivedListener> messageListeners;

    public RoomCallbacks(ListenerHolder<? extends RoomUpdateListener> roomUpdateListeners) {
        this.roomUpdateListeners = Preconditions.checkNotNull(roomUpdateListeners, "Callbacks must not be null");
        // With this constructor, status and message events are discarded by their null checks.
        this.roomStatusListeners = null;
        this.messageListeners = null;
    }

    public RoomCallbacks(ListenerHolder<? extends RoomUpdateListener> roomUpdateListeners, ListenerHolder<? extends RoomStatusUpdateListener> roomStatusListeners, ListenerHolder<? extends RealTimeMessageReceivedListener> messageListeners) {
        this.roomUpdateListeners = Preconditions.checkNotNull(roomUpdateListeners, "Callbacks must not be null");
        // Unlike the update holder, these two are not checked, because every method that uses them
        // handles null by doing nothing.
        this.roomStatusListeners = roomStatusListeners;
        this.messageListeners = messageListeners;
    }

    @Override
    public final void onLeftRoom(int i, String roomId) {
        // A leave is reported to the update listeners, not the status listeners; the status code i
        // and the room id go into a LeftRoomNotifier.
        this.roomUpdateListeners.notifyListener(new LeftRoomNotifier(i, roomId));
    }

    @Override
    public final void onP2PConnected(String participantId) {
        if (this.roomStatusListeners != null) {
            // A peer-to-peer connection change carries only the participant id, so a simple id
            // notifier is enough.
            this.roomStatusListeners.notifyListener(new PeerConnectedNotifier(participantId));
        }
    }

    @Override
    public final void onP2PDisconnected(String participantId) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new PeerDisconnectedNotifier(participantId));
        }
    }

    @Override
    public final void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
        if (this.messageListeners != null) {
            this.messageListeners.notifyListener(new RealTimeMessageNotifier(realTimeMessage));
        }
    }

    @Override
    public final void zza(DataHolder dataHolder, String[] participantIds) {
        if (this.roomStatusListeners != null) {
            // zza through zzf share one shape: room data plus participant ids. Each wraps them in
            // a RoomStatusIdsCallback subclass for invited, joined, left, declined, connected or
            // disconnected peers.
            this.roomStatusListeners.notifyListener(new PeerInvitedEvent(dataHolder, participantIds));
        }
    }

    @Override
    public final void zzb(DataHolder dataHolder, String[] participantIds) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new PeerJoinedEvent(dataHolder, participantIds));
        }
    }

    @Override
    public final void zzc(DataHolder dataHolder, String[] participantIds) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new PeerLeftEvent(dataHolder, participantIds));
        }
    }

    @Override
    public final void zzd(DataHolder dataHolder, String[] participantIds) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new PeerDeclinedEvent(dataHolder, participantIds));
        }
    }

    @Override
    public final void zze(DataHolder dataHolder, String[] participantIds) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new PeersConnectedEvent(dataHolder, participantIds));
        }
    }

    @Override
    public final void zzf(DataHolder dataHolder, String[] participantIds) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new PeersDisconnectedEvent(dataHolder, participantIds));
        }
    }

    @Override
    public final void zzs(DataHolder dataHolder) {
        // Room creation, joining and connection go to the update listeners without a null check,
        // because the constructors require that holder.
        this.roomUpdateListeners.notifyListener(new RoomCreatedCallback(dataHolder));
    }

    @Override
    public final void zzt(DataHolder dataHolder) {
        this.roomUpdateListeners.notifyListener(new JoinedRoomCallback(dataHolder));
    }

    @Override
    public final void zzu(DataHolder dataHolder) {
        if (this.roomStatusListeners != null) {
            // Connecting, auto-matching, connected and disconnected room states are status events,
            // and they are dropped when no status holder was given.
            this.roomStatusListeners.notifyListener(new RoomConnectingCallback(dataHolder));
        }
    }

    @Override
    public final void zzv(DataHolder dataHolder) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new RoomAutoMatchingEvent(dataHolder));
        }
    }

    @Override
    public final void zzw(DataHolder dataHolder) {
        this.roomUpdateListeners.notifyListener(new RoomConnectedEvent(dataHolder));
    }

    @Override
    public final void zzx(DataHolder dataHolder) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new ConnectedRoomCallback(dataHolder));
        }
    }

    @Override
    public final void zzy(DataHolder dataHolder) {
        if (this.roomStatusListeners != null) {
            this.roomStatusListeners.notifyListener(new RoomDisconnectedTask(dataHolder));
        }
    }
}
