/*
 * Turns service replies into a DriveFileResult on the wrapped holder. A failure Status gives that
 * status with no file. A zzfh reply gives RESULT_SUCCESS with a zzbn built from the reply's a
 * field. ListFolderCall passes itself as the holder.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.internal.drive.zzbn;
import com.google.android.gms.internal.drive.zzl;

final class DriveFileResultCallback extends zzl {

    /**
     * Constructs a callback wrapper for the given {@link BaseImplementation.ResultHolder}
     *
     * @param holder The {@link BaseImplementation.ResultHolder} to wrap.
     */
    public DriveFileResultCallback(BaseImplementation.ResultHolder<DriveFolder.DriveFileResult> holder) {
        this.resultHolder = holder;
    }

    @Override
    public final void zza(Status status) {
        // The status is passed on as given; nothing here checks that it really is a failure.
        resultHolder.setResult(new DriveFileResultImpl(status, null));
    }

    @Override
    public final void zza(com.google.android.gms.internal.drive.zzfh response) {
        // The status is always RESULT_SUCCESS on this path, whatever else the reply holds.
        resultHolder.setResult(new DriveFileResultImpl(Status.RESULT_SUCCESS, new zzbn(response.a)));
    }

    private final BaseImplementation.ResultHolder<DriveFolder.DriveFileResult> resultHolder;

}
