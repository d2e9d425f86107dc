/*
 * Immutable pair of a Status and a DriveId, returned as a DriveIdResult. DriveIdApiCall and
 * DriveIdResultCallback both store a null DriveId on failure.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveId;

final class DriveIdResultImpl implements DriveApi.DriveIdResult {
    private final Status status;
    private final DriveId driveId;

    public DriveIdResultImpl(Status status, DriveId driveId) {
        this.status = status;
        this.driveId = driveId;
    }

    @Override
    public final DriveId getDriveId() {
        // Returned as stored, without regard to the status.
        return driveId;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

}
