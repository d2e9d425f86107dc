/*
 * Turn-based finish call that carries a match ID, a byte array, a pending participant ID and
 * participant results, and forwards all four in that order after itself to the zze client's zza.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.internal.games.zzdb;

public final class TurnBasedFinishCall extends AbstractTurnBasedFinishBase
{
    private final String matchId;
    /**
     * The byte array and results array are kept by reference, so a caller changing them before
     * execution changes what is sent.
     */
    private final byte[] data;
    private final String pendingParticipantId;
    private final ParticipantResult[] results;

    public TurnBasedFinishCall(zzdb owner, GoogleApiClient client, String matchId, byte[] data, String pendingParticipantId, ParticipantResult[] results)
    {
        super(client);
        this.matchId = matchId;
        this.data = data;
        this.pendingParticipantId = pendingParticipantId;
        this.results = results;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, matchId, data, pendingParticipantId, results);
    }
}
