/*
 * Immutable result pairing a snapshot id with a Status; the int status code is turned into a
 * Status once, in the package-private constructor, and both getters return the stored values.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshots$DeleteSnapshotResult;

public final class DeleteSnapshotResultImpl implements Snapshots$DeleteSnapshotResult {
    private final Status status;
    private final String snapshotId;

    DeleteSnapshotResultImpl(int statusCode, String snapshotId) {
        this.status = GamesStatusCodes.zza(statusCode);
        this.snapshotId = snapshotId;
    }

    @Override
    public final String getSnapshotId() {
        return this.snapshotId;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
