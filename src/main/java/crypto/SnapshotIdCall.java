/*
 * Delete call that keeps snapshot metadata and, when run, sends only its snapshot ID to the zze
 * client's zzi.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.internal.games.zzci;

public final class SnapshotIdCall extends AbstractDeleteSnapshotCall
{
    private final SnapshotMetadata metadata;

    public SnapshotIdCall(zzci owner, GoogleApiClient client, SnapshotMetadata metadata)
    {
        super(client);
        this.metadata = metadata;
    }

    /**
     * The ID is read at execution, not construction; a null metadata reference throws
     * NullPointerException here.
     */
    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzi(this, metadata.getSnapshotId());
    }
}
