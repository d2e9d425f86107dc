/*
 * Base for NameFlagLimitCall and SnapshotWriteCall; both report failure through a
 * SnapshotOperationResult built here from this call and the failure status.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractSnapshotCall extends Games$zza
{
    AbstractSnapshotCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new SnapshotOperationResult(this, status);
    }
}
