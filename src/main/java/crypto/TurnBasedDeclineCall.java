/*
 * Turn-based call holding a match ID that it passes with itself to the zze client's zzd;
 * TurnBasedCancelCall has the same shape but uses zzc.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzdb;

public final class TurnBasedDeclineCall extends AbstractTurnBasedCall
{
    private final String matchId;

    public TurnBasedDeclineCall(zzdb owner, GoogleApiClient client, String matchId)
    {
        super(client);
        this.matchId = matchId;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzd(this, matchId);
    }
}
