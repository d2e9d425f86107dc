/*
 * Builds a zzu request from the fields of CreateFileActivityOptions and completes the task
 * straight away with whatever the service's zza returns. The constructor keeps only the options.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.CreateFileActivityOptions;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbb;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CreateFileIntentCall extends TaskApiCall{

    private final CreateFileActivityOptions options;

    public CreateFileIntentCall(zzbb driveClient, CreateFileActivityOptions createFileActivityOptions) {
        this.options = createFileActivityOptions;
    }

    @Override
    protected final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        zzaw driveClient = (zzaw) anyClient;
        zzeo service = (zzeo) driveClient.getService();
        // zzdc receives the client's Context here, before zzdc is placed into the zzu request.
        this.options.zzdc.zza(driveClient.getContext());
        // `zzdi.intValue()` throws NullPointerException if zzdi is null, and zzdj is boxed again
        // with `Integer.valueOf`. The task's result is set here, within this call, so no callback
        // is involved.
        taskCompletionSource.setResult(service.zza(new zzu(this.options.zzdc, this.options.zzdi.intValue(), this.options.zzay, this.options.zzbb, Integer.valueOf(this.options.zzdj))));
    }

}
