/*
 * Calls the service's zzb with a zzhg callback built around the TaskCompletionSource. No request
 * object or constructor state is used.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbb;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetSyncStatusCall extends TaskApiCall{

    public GetSyncStatusCall(zzbb driveClient) {
    }

    /**
     * The entry point here is zzb rather than zza, and this method does not set the task result
     * itself.
     */
    @Override
    protected final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zzb(new zzhg(taskCompletionSource));
    }

}
