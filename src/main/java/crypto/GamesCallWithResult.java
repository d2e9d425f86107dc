/*
 * Base for Games API calls whose failure result is a ServerAuthCodeResultImpl2 built from the call
 * itself and the failing Status.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games.zza;

public abstract class GamesCallWithResult extends zza {
    GamesCallWithResult(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Pairs the failure Status with this call instead of returning the Status alone.
     */
    @Override
    public Result createFailedResult(Status status) {
        return new ServerAuthCodeResultImpl2(this, status);
    }
}
