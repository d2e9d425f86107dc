/*
 * Failure result for snapshot deletes, created by AbstractDeleteSnapshotCall; it keeps only the
 * status.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshots$DeleteSnapshotResult;

final class DeleteSnapshotResult implements Snapshots$DeleteSnapshotResult
{
    private final Status status;

    DeleteSnapshotResult(AbstractDeleteSnapshotCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Returns null rather than an ID, so a failed delete names no snapshot.
     */
    @Override
    public final String getSnapshotId()
    {
        return null;
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }
}
