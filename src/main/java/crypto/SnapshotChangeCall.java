/*
 * Commit call that holds a snapshot and a metadata change and, when executed, passes both with
 * itself to the zze client's zza.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.internal.games.zzci;

public final class SnapshotChangeCall extends AbstractCommitSnapshotCall
{
    /**
     * Both references are stored as given and read only at execution time; failure yields a
     * CommitSnapshotResult with null metadata.
     */
    private final Snapshot snapshot;
    private final SnapshotMetadataChange changes;

    public SnapshotChangeCall(zzci owner, GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange changes)
    {
        super(client);
        this.snapshot = snapshot;
        this.changes = changes;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, snapshot, changes);
    }
}
