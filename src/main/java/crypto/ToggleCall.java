/*
 * Stats call holding one boolean, sent with the call to the zze client's zze method when executed;
 * failure yields a LoadPlayerStatsResult with null stats.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzcx;

public final class ToggleCall extends AbstractStatsCall
{
    private final boolean enabled;

    public ToggleCall(zzcx owner, GoogleApiClient client, boolean enabled)
    {
        super(client);
        this.enabled = enabled;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zze(this, enabled);
    }
}
