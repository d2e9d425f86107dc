/*
 * A GoogleApiClient-bound call that, when executed, casts the client to zze and passes the stored
 * snapshotId along with this call object to zza.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;

public final class SnapshotIdCall2 extends GamesCallWithResult {

    private final String snapshotId;

    public SnapshotIdCall2(final GoogleApiClient googleApiClient, final String snapshotId) {
        super(googleApiClient);
        this.snapshotId = snapshotId;
    }

    /**
     * The snapshotId is fixed at construction, so each instance targets a single snapshot.
     */
    @Override
    protected final void execute(final Api.AnyClient anyClient) {
        ((zze) anyClient).zza(this.snapshotId, this);
    }
}
