/*
 * Sends a zzm request that combines a contents object's state with a metadata change set and a zzn
 * value, and replies through zzgs around this call. `a(...)` first calls zza with the client's
 * Context on the change set's `zzp()` value. It then puts the DriveId, the request id and `zza()`
 * from `zzbi.a(contents)` into the request.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.zzn;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbi;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgs;
import com.google.android.gms.internal.drive.zzm;

public final class UpdateMetadataCall extends zzav{
    private final zzbi contents;
    private final MetadataChangeSet changeSet;
    private final zzn options;

    /**
     * The options value is stored and passed unchanged as the last request argument.
     */
    public UpdateMetadataCall(zzbi driveContentsImpl, GoogleApiClient googleApiClient, MetadataChangeSet changeSet, zzn options) {
        super(googleApiClient);
        this.contents = driveContentsImpl;
        this.changeSet = changeSet;
        this.options = options;
    }

    @Override
    protected final void a(Api.AnyClient anyClient) {
        zzaw driveClient = (zzaw) anyClient;
        // This runs before the request is built, the order CreateFolderCall and ListFolderCall
        // also use. `zzp()` is called again when the request is built.
        this.changeSet.zzp().zza(driveClient.getContext());
        ((zzeo) driveClient.getService()).zza(new zzm(zzbi.a(this.contents).getDriveId(), this.changeSet.zzp(), zzbi.a(this.contents).getRequestId(), zzbi.a(this.contents).zza(), this.options), new zzgs(this));
    }
}
