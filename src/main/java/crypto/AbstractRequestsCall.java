/*
 * Base for QuestIdsCall and QuestIdsAltCall; failures surface as an UpdateRequestsResult, whose
 * per-request outcome lookup throws for every ID.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractRequestsCall extends Games$zza
{
    AbstractRequestsCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new UpdateRequestsResult(this, status);
    }
}
