/*
 * Result for an invitations load that hands its DataHolder to the base class and wraps it once in
 * an InvitationBuffer.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.Invitations.LoadInvitationsResult;

public final class LoadInvitationsResultImpl extends GamesDataHolderResult implements LoadInvitationsResult {
    private final InvitationBuffer invitations;

    LoadInvitationsResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // Built at construction, so getInvitations returns the same buffer on every call.
        this.invitations = new InvitationBuffer(dataHolder);
    }

    @Override
    public final InvitationBuffer getInvitations() {
        return this.invitations;
    }
}
