/*
 * Player-loading call that always sends the literal "played_with" to the zze client's zza, with
 * the caller's maxResults, a fixed false, then forceReload. PlayedWithSingleCall differs only in
 * sending true, false for the two flags.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbe;

public final class PlayedWithCall extends AbstractGamesCall
{
    private final int maxResults;
    private final boolean forceReload;

    public PlayedWithCall(zzbe owner, GoogleApiClient client, int maxResults, boolean forceReload)
    {
        super(client);
        this.maxResults = maxResults;
        this.forceReload = forceReload;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, "played_with", maxResults, false, forceReload);
    }
}
