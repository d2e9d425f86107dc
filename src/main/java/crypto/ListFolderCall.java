/*
 * Sends a zzw request for the given folder and reports the reply as a DriveFileResult. `a(...)`
 * first calls zza with the client's Context on the change set's `zzp()` value. It then builds the
 * request from the folder's DriveId, `zzp()`, the two int fields and the ExecutionOptions. The
 * reply goes to a DriveFileResultCallback that sets this call's result, and a failure without a
 * reply uses the null-file result from DriveFileApiCall.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.ExecutionOptions;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbs;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzw;

public final class ListFolderCall extends DriveFileApiCall {
    private final zzbs folder;
    private final MetadataChangeSet query;
    private final int maxResults;
    private final int startIndex;
    private final ExecutionOptions executionOptions;

    /**
     * maxResults and startIndex are stored without checks and passed to zzw in that order; no
     * range is enforced here.
     */
    public ListFolderCall(zzbs driveFolderImpl, GoogleApiClient googleApiClient, MetadataChangeSet query, int maxResults, int startIndex, ExecutionOptions executionOptions) {
        super(googleApiClient);
        this.folder = driveFolderImpl;
        this.query = query;
        this.maxResults = maxResults;
        this.startIndex = startIndex;
        this.executionOptions = executionOptions;
    }

    @Override
    protected final void a(Api.AnyClient anyClient) {
        zzaw driveClient = (zzaw) anyClient;
        // This runs before the request is built, the same order as in CreateFolderCall and
        // UpdateMetadataCall.
        this.query.zzp().zza(driveClient.getContext());
        ((zzeo) driveClient.getService()).zza(new zzw(this.folder.getDriveId(), this.query.zzp(), this.maxResults, this.startIndex, this.executionOptions), new DriveFileResultCallback(this));
    }
}
