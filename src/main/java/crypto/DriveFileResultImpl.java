/*
 * Immutable pair of a Status and a DriveFile, returned as a DriveFileResult. Both shown failure
 * paths build it with a null file.
 */
package crypto;

import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;

final class DriveFileResultImpl implements DriveFolder.DriveFileResult {
    private final com.google.android.gms.common.api.Status status;
    private final com.google.android.gms.drive.DriveFile driveFile;

    public DriveFileResultImpl(com.google.android.gms.common.api.Status status, DriveFile driveFile) {
        this.status = status;
        this.driveFile = driveFile;
    }

    @Override
    public final com.google.android.gms.drive.DriveFile getDriveFile() {
        // Returns the stored file without looking at the status, so it is null after a failure.
        return this.driveFile;
    }

    @Override
    public final com.google.android.gms.common.api.Status getStatus() {
        return this.status;
    }
}
