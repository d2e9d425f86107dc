/*
 * Turns service replies into a DriveFolderResult on the wrapped holder, which CreateFolderCall
 * supplies as itself. A failure Status gives that status with a null folder. A zzfh reply gives
 * RESULT_SUCCESS with a zzbs built from its a field. It mirrors DriveFileResultCallback except for
 * the wrapper and result types.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.internal.drive.zzbs;

final class DriveFolderResultCallback extends com.google.android.gms.internal.drive.zzl {

    /**
     * Constructs a callback wrapper for the given {@link com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder}
     *
     * @param holder The {@link com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder} to wrap.
     */
    public DriveFolderResultCallback(BaseImplementation.ResultHolder<DriveFolder.DriveFolderResult> holder) {
        this.resultHolder = holder;
    }

    @Override
    public final void zza(Status status) {
        resultHolder.setResult(new DriveFolderResultImpl(status, null));
    }

    @Override
    public final void zza(com.google.android.gms.internal.drive.zzfh response) {
        // DriveFileResultCallback wraps this same zzfh field in a zzbn, and DriveIdResultCallback
        // uses it directly as a DriveId.
        resultHolder.setResult(new DriveFolderResultImpl(Status.RESULT_SUCCESS, new zzbs(response.a)));
    }

    private final BaseImplementation.ResultHolder<DriveFolder.DriveFolderResult> resultHolder;

}
