/*
 * Base for ToggleCall; a failed call completes with a LoadPlayerStatsResult holding the status,
 * whose player stats getter returns null.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractStatsCall extends Games$zza
{
    AbstractStatsCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new LoadPlayerStatsResult(this, status);
    }
}
