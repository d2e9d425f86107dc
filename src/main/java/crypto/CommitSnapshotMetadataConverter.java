/*
 * Converts a commit-snapshot Result into frozen snapshot metadata for a pending-result bridge.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

public final class CommitSnapshotMetadataConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable final Result result) {
        final Snapshots.CommitSnapshotResult commitSnapshotResult = (Snapshots.CommitSnapshotResult)result;
        // Either a null result or a result with null metadata falls through to the final return
        // null, so the task value can be null.
        if (commitSnapshotResult != null) {
            final SnapshotMetadata snapshotMetadata = commitSnapshotResult.getSnapshotMetadata();
            if (snapshotMetadata != null) {
                // The frozen form from freeze(), not the metadata object itself, becomes the task
                // value.
                return snapshotMetadata.freeze();
            }
        }
        return null;
    }
}
