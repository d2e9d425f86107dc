/*
 * Snapshot operation call that carries a file name, a description, a metadata change and contents,
 * and passes them in that order, after itself, to the zze client's zza when executed.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.internal.games.zzci;

public final class SnapshotWriteCall extends AbstractSnapshotCall
{
    /**
     * The four fields are set once in the constructor and read only when the call executes;
     * failure goes through SnapshotOperationResult via AbstractSnapshotCall.
     */
    private final String fileName;
    private final String description;
    private final SnapshotMetadataChange change;
    private final SnapshotContents contents;

    public SnapshotWriteCall(zzci owner, GoogleApiClient client, String fileName, String description, SnapshotMetadataChange change, SnapshotContents contents)
    {
        super(client);
        this.fileName = fileName;
        this.description = description;
        this.change = change;
        this.contents = contents;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, fileName, description, change, contents);
    }
}
