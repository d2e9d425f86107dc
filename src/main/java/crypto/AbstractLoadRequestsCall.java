/*
 * Base for ThreeIntCall; a failed call is reported as a LoadRequestsResult, which wraps the
 * failure status and serves only empty request buffers.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractLoadRequestsCall extends Games$zza
{
    AbstractLoadRequestsCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new LoadRequestsResult(this, status);
    }
}
