/*
 * Base for BooleanCall; on failure the call is completed with a LoadSnapshotsResult that carries
 * the status and an empty snapshot metadata buffer.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractLoadSnapshotsCall extends Games$zza
{
    AbstractLoadSnapshotsCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new LoadSnapshotsResult(this, status);
    }
}
