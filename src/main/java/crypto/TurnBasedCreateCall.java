/*
 * Turn-based call that keeps a TurnBasedMatchConfig and, when executed, hands it with itself to
 * the zze client's zza. The config is stored by reference and read only when the call runs.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.internal.games.zzdb;

public final class TurnBasedCreateCall extends AbstractTurnBasedCall
{
    private final TurnBasedMatchConfig config;

    public TurnBasedCreateCall(zzdb owner, GoogleApiClient client, TurnBasedMatchConfig config)
    {
        super(client);
        this.config = config;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, config);
    }
}
