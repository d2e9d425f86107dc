/*
 * Base for games API calls whose failed outcome is a DeleteSnapshotResult with the given status;
 * SnapshotIdCall extends it and performs the actual request.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractDeleteSnapshotCall extends Games$zza
{
    AbstractDeleteSnapshotCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new DeleteSnapshotResult(this, status);
    }
}
