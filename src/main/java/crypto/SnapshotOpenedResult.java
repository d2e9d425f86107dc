/*
 * Builds the result of opening a saved-game snapshot from the metadata rows in a DataHolder and
 * the Drive Contents objects supplied with them. No rows means no snapshot, one row means a plain
 * open, and two or more rows mean a conflict, with row 0 as the opened snapshot and row 1 as the
 * conflicting one. The conflict id and resolution contents are stored in every case, and the
 * getters return only what the constructor fixed.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.snapshot.zza;

public final class SnapshotOpenedResult extends GamesDataHolderResult implements Snapshots.OpenSnapshotResult {

    private final String conflictId;
    private final Snapshot conflictingSnapshot;
    private final Snapshot snapshot;
    private final SnapshotContents resolutionSnapshotContents;

    SnapshotOpenedResult(DataHolder dataHolder, Contents contents) {
        // The short form is for a non-conflict open: the conflict id, conflict contents and
        // resolution contents are all null.
        this(dataHolder, null, contents, null, null);
    }

    SnapshotOpenedResult(DataHolder dataHolder, String conflictId, Contents contents, Contents conflictContents, Contents resolutionContents) {
        super(dataHolder);
        // The buffer is used only to read the metadata rows, and it is released in finally whether
        // or not building the entities throws.
        SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(dataHolder);
        try {
            if (buffer.getCount() == 0) {
                this.snapshot = null;
                this.conflictingSnapshot = null;
            } else if (buffer.getCount() == 1) {
                // A single snapshot must not come with the conflict status code
                Asserts.checkState(dataHolder.getStatusCode() != 4004);
                this.snapshot = new SnapshotEntity(new SnapshotMetadataEntity(buffer.get(0)), new zza(contents));
                this.conflictingSnapshot = null;
            } else {
                // Two entries: the opened snapshot and the one it conflicts with
                this.snapshot = new SnapshotEntity(new SnapshotMetadataEntity(buffer.get(0)), new zza(contents));
                // With more than two rows, only rows 0 and 1 are used.
                this.conflictingSnapshot = new SnapshotEntity(new SnapshotMetadataEntity(buffer.get(1)), new zza(conflictContents));
            }
        } finally {
            buffer.release();
        }
        this.conflictId = conflictId;
        // Wrapped even when resolutionContents is null, so getResolutionSnapshotContents always
        // returns an object, never null itself.
        this.resolutionSnapshotContents = new zza(resolutionContents);
    }

    @Override
    public final String getConflictId() {
        return this.conflictId;
    }

    @Override
    public final Snapshot getConflictingSnapshot() {
        return this.conflictingSnapshot;
    }

    @Override
    public final SnapshotContents getResolutionSnapshotContents() {
        return this.resolutionSnapshotContents;
    }

    @Override
    public final Snapshot getSnapshot() {
        return this.snapshot;
    }
}
