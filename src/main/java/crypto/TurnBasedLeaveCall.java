/*
 * Turn-based leave call holding a match ID, which it passes with itself to the zze client's zzg;
 * its base class is AbstractTurnBasedLeaveBase, not AbstractTurnBasedCall.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzdb;

public final class TurnBasedLeaveCall extends AbstractTurnBasedLeaveBase
{
    private final String matchId;

    public TurnBasedLeaveCall(zzdb owner, GoogleApiClient client, String matchId)
    {
        super(client);
        this.matchId = matchId;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzg(this, matchId);
    }
}
