/*
 * Player-loading call carrying one boolean; executing it casts the client to zze and calls zza
 * with this call and the flag. Failures complete with an EmptyPlayersResult through
 * AbstractGamesCall.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbe;

public final class EnabledFlagCall extends AbstractGamesCall
{
    private final boolean enabled;

    public EnabledFlagCall(zzbe owner, GoogleApiClient client, boolean enabled)
    {
        super(client);
        this.enabled = enabled;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, enabled);
    }
}
