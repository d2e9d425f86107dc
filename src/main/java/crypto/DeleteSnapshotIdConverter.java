/*
 * Extracts the id of the deleted snapshot from a delete-snapshot Result for a pending-result
 * bridge.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.snapshot.Snapshots;

public final class DeleteSnapshotIdConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable final Result result) {
        final Snapshots.DeleteSnapshotResult deleteSnapshotResult = (Snapshots.DeleteSnapshotResult)result;
        // A null result maps to a null id; otherwise the value from getSnapshotId is returned
        // unchanged.
        if (deleteSnapshotResult == null) {
            return null;
        }
        return deleteSnapshotResult.getSnapshotId();
    }
}
