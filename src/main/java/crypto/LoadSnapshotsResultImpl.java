/*
 * Snapshot-load result that builds a new SnapshotMetadataBuffer over the inherited dataHolder
 * field on every getSnapshots call.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.Snapshots.LoadSnapshotsResult;

public final class LoadSnapshotsResultImpl extends GamesDataHolderResult implements LoadSnapshotsResult {
    LoadSnapshotsResultImpl(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final SnapshotMetadataBuffer getSnapshots() {
        return new SnapshotMetadataBuffer(this.dataHolder);
    }
}
