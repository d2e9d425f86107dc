/*
 * Failure result for snapshot commits, created by AbstractCommitSnapshotCall with the failure
 * status and no metadata.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots$CommitSnapshotResult;

final class CommitSnapshotResult implements Snapshots$CommitSnapshotResult
{
    private final Status status;

    CommitSnapshotResult(AbstractCommitSnapshotCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Returns null; callers must check getStatus before reading snapshot metadata.
     */
    @Override
    public final SnapshotMetadata getSnapshotMetadata()
    {
        return null;
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }
}
