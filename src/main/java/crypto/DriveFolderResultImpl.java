/*
 * Immutable pair of a Status and a DriveFolder, returned as a DriveFolderResult.
 * DriveFolderResultCallback fills it with null on failure and a zzbs on success.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveFolder;

final class DriveFolderResultImpl implements DriveFolder.DriveFolderResult {
    private final Status status;
    private final DriveFolder driveFolder;

    public DriveFolderResultImpl(Status status, DriveFolder driveFolder) {
        this.status = status;
        this.driveFolder = driveFolder;
    }

    @Override
    public final DriveFolder getDriveFolder() {
        // No status check is made here, so callers get null after a failure.
        return this.driveFolder;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

}
