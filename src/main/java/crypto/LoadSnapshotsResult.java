/*
 * Failure result for snapshot-loading calls, created by AbstractLoadSnapshotsCall; it keeps the
 * status and serves empty snapshot metadata buffers.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.Snapshots$LoadSnapshotsResult;

final class LoadSnapshotsResult implements Snapshots$LoadSnapshotsResult
{
    private final Status status;

    LoadSnapshotsResult(AbstractLoadSnapshotsCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Builds a new holder with code 14 on every call, unlike LoadQuestsResult, which uses the
     * result's own status code.
     */
    @Override
    public final SnapshotMetadataBuffer getSnapshots()
    {
        DataHolder local = DataHolder.empty(14);
        return new SnapshotMetadataBuffer(local);
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }

    @Override
    public final void release()
    {
    }
}
