/*
 * Converts the stored string with `DriveId.zza` and sends it in a zzek request with false. It
 * leaves completion of the task to a zzhf callback built around the TaskCompletionSource.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbb;
import com.google.android.gms.internal.drive.zzek;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhf;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FetchDriveIdCall extends TaskApiCall{
    private final String resId;

    public FetchDriveIdCall(zzbb driveClient, String str) {
        this.resId = str;
    }

    /**
     * This method never sets the task's result itself. Unlike CreateFileIntentCall, completion
     * depends on zzhf.
     */
    @Override
    protected final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzek(DriveId.zza(this.resId), false), new zzhf(taskCompletionSource));
    }

}
