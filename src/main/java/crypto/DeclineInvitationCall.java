/*
 * A task call that declines a turn-based invitation: the stored invitationId and the constant 1 go
 * to the games client's zzd, then the Void task completes with null.
 */
package crypto;

import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeclineInvitationCall extends zzah<Void> {

    private final String invitationId;

    public DeclineInvitationCall(final TurnBasedMultiplayerClient client, final String invitationId) {
        this.invitationId = invitationId;
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Void> taskCompletionSource) {
        // The constant 1 is passed with every invitation id; it is not configurable per call.
        gamesClient.zzd(this.invitationId, 1);
        taskCompletionSource.setResult(null);
    }
}
