/*
 * A GoogleApiClient-bound status call; execute casts the connected client to zze and passes this
 * call object to zzb.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;

public final class GamesClientCall extends StatusGamesCall {

    public GamesClientCall(final GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * A client that is not a zze makes the cast throw ClassCastException.
     */
    @Override
    protected final void execute(final Api.AnyClient anyClient) {
        ((zze)anyClient).zzb(this);
    }
}
