/*
 * Receives invitation events and forwards each one to the listener kept in a ListenerHolder by
 * wrapping it in a notifier object. A removal passes the invitation id straight through. zzl reads
 * the first row of a DataHolder into a frozen Invitation and releases the buffer before notifying.
 * When the holder has no rows, nothing reaches the listener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

public final class InvitationListenerHolder extends zza {
    private final ListenerHolder<OnInvitationReceivedListener> listenerHolder;

    public InvitationListenerHolder(ListenerHolder<OnInvitationReceivedListener> listenerHolder2) {
        this.listenerHolder = listenerHolder2;
    }

    @Override
    public final void onInvitationRemoved(String str) {
        this.listenerHolder.notifyListener(new InvitationRemovedNotifier(str));
    }

    @Override
    public final void zzl(DataHolder dataHolder) {
        InvitationBuffer invitationBuffer = new InvitationBuffer(dataHolder);
        Invitation invitation;
        // The buffer is released in finally, so it is freed even if get or freeze throws; freezing
        // first keeps the invitation usable after that release.
        try {
            if (invitationBuffer.getCount() > 0) {
                invitation = (Invitation) invitationBuffer.get(0).freeze();
            } else {
                invitation = null;
            }
        } finally {
            invitationBuffer.release();
        }
        // An empty holder leaves invitation null, and the event is dropped.
        if (invitation != null) {
            this.listenerHolder.notifyListener(new InvitationReceivedNotifier(invitation));
        }
    }
}
