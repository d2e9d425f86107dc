/*
 * Base for calls whose result is a `DriveFolder.DriveFileResult`. When a call fails without a
 * service reply, `createFailedResult` gives that status with a null DriveFile.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class DriveFileApiCall extends com.google.android.gms.internal.drive.zzau {

    /**
     * @param googleApiClient the GoogleApiClient used by this request
     */
    DriveFileApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        // This matches the failure path of DriveFileResultCallback, so `getDriveFile()` is null on
        // both failure paths.
        return new DriveFileResultImpl(status, null);
    }

}
