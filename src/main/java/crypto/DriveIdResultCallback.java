/*
 * Delivers a DriveIdResult to the wrapped holder from three kinds of service reply. A failure
 * Status gives a null id. A zzfh reply gives its a field as the DriveId. A zzfs reply gives the
 * DriveId of a zzaa built from its a field.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.internal.drive.zzaa;

final class DriveIdResultCallback extends com.google.android.gms.internal.drive.zzl {
    private final BaseImplementation.ResultHolder<DriveApi.DriveIdResult> resultHolder;

    public DriveIdResultCallback(BaseImplementation.ResultHolder<DriveApi.DriveIdResult> resultHolder) {
        this.resultHolder = resultHolder;
    }


    @Override
    public final void zza(Status status) {
        resultHolder.setResult(new DriveIdResultImpl(status, null));
    }

    @Override
    final public void zza(com.google.android.gms.internal.drive.zzfh response) {
        resultHolder.setResult(new DriveIdResultImpl(Status.RESULT_SUCCESS, response.a));
    }

    @Override
    public final void zza(com.google.android.gms.internal.drive.zzfs response) {
        // Both reply overloads fix the status to RESULT_SUCCESS; they differ only in how the id is
        // obtained.
        resultHolder.setResult(new DriveIdResultImpl(Status.RESULT_SUCCESS, new zzaa(response.a).getDriveId()));
    }

}
