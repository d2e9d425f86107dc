/*
 * Calls the service's zza with a zzhl callback that holds the task source; the constructor keeps
 * no state.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbb;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetDriveSpaceCall extends TaskApiCall{

    public GetDriveSpaceCall(zzbb driveClient) {
    }

    /**
     * The task is completed by zzhl, not by this method. SetTransferPreferencesCall uses the same
     * callback type.
     */
    @Override
    protected final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzhl(taskCompletionSource));
    }

}
