/*
 * Extracts the invitation buffer from a load-invitations result, returning null for a null result;
 * the buffer is returned as is and is not released here.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.multiplayer.Invitations$LoadInvitationsResult;

public final class InvitationsResultConverter implements PendingResultUtil$ResultConverter {
    @Override
    public final Object convert(Result result) {
        Invitations$LoadInvitationsResult invitationsResult = (Invitations$LoadInvitationsResult) result;
        if (invitationsResult == null) {
            return null;
        }
        return invitationsResult.getInvitations();
    }
}
