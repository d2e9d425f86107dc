/*
 * Sends a zzy request for a folder. `a(...)` first calls zza with the client's Context on the
 * change set's `zzp()` value. It then builds the request from the folder's DriveId and `zzp()`.
 * The reply goes to a DriveFolderResultCallback, which sets the result on this call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbs;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzy;

public final class CreateFolderCall extends ResultCallBase{
    private final zzbs folder;
    private final MetadataChangeSet changeSet;

    public CreateFolderCall(zzbs driveFolderImpl, GoogleApiClient googleApiClient, MetadataChangeSet metadataChangeSet) {
        super(googleApiClient);
        this.folder = driveFolderImpl;
        this.changeSet = metadataChangeSet;
    }

    @Override
    protected final void a(Api.AnyClient anyClient) {
        zzaw driveClient = (zzaw) anyClient;
        // This step runs before the request is built. ListFolderCall and UpdateMetadataCall use
        // the same order.
        this.changeSet.zzp().zza(driveClient.getContext());
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzy(this.folder.getDriveId(), this.changeSet.zzp()), new DriveFolderResultCallback(this));
    }
}
