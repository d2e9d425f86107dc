/*
 * Turn-based call that stores a match ID and, when run, passes it with itself to the zze client's
 * zzc. Its failed-result type comes from AbstractTurnBasedCall.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzdb;

public final class TurnBasedCancelCall extends AbstractTurnBasedCall
{
    private final String matchId;

    public TurnBasedCancelCall(zzdb owner, GoogleApiClient client, String matchId)
    {
        super(client);
        this.matchId = matchId;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzc(this, matchId);
    }
}
