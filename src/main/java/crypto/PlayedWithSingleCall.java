/*
 * Player-loading call that sends "played_with" and maxResults to the zze client's zza with both
 * flags fixed: true, then false. PlayedWithCall fixes the first to false and lets the caller set
 * the second.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbe;

public final class PlayedWithSingleCall extends AbstractGamesCall
{
    private final int maxResults;

    public PlayedWithSingleCall(zzbe owner, GoogleApiClient client, int maxResults)
    {
        super(client);
        this.maxResults = maxResults;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, "played_with", maxResults, true, false);
    }
}
