/*
 * Base for calls whose result is a `DriveApi.DriveIdResult`. A failure without a service reply
 * becomes that status with a null DriveId.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.drive.zzau;

abstract class DriveIdApiCall extends zzau {

    /**
     * @param googleApiClient the GoogleApiClient used by this request
     */
    DriveIdApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        // This has the same shape as the failure path of DriveIdResultCallback.
        return new DriveIdResultImpl(status, null);
    }

}
