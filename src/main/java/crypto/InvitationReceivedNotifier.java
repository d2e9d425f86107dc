/*
 * Delivers one already-built Invitation to an OnInvitationReceivedListener when its ListenerHolder
 * calls notifyListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder.Notifier;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

public final class InvitationReceivedNotifier implements Notifier {
    private final Invitation invitation;

    InvitationReceivedNotifier(Invitation invitation2) {
        this.invitation = invitation2;
    }

    /**
     * The argument must be an OnInvitationReceivedListener, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((OnInvitationReceivedListener) obj).onInvitationReceived(this.invitation);
    }

    /**
     * Empty, so a failed delivery has no side effect.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
