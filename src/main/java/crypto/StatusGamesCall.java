/*
 * Base for Games API calls whose result is just a Status.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games.zza;

public abstract class StatusGamesCall extends zza {
    StatusGamesCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * A Status is itself a Result, so the failure status is returned unchanged.
     */
    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
