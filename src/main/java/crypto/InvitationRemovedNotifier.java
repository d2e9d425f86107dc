/*
 * Delivers the id of a removed invitation to an OnInvitationReceivedListener when its
 * ListenerHolder calls notifyListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder.Notifier;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

public final class InvitationRemovedNotifier implements Notifier {
    private final String invitationId;

    InvitationRemovedNotifier(String str) {
        this.invitationId = str;
    }

    /**
     * The cast throws ClassCastException if the listener is of another type.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((OnInvitationReceivedListener) obj).onInvitationRemoved(this.invitationId);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
