/*
 * Builds a zzgg request from four fields of OpenFileActivityOptions and completes the task at once
 * with whatever the service's zza returns.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbb;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OpenFileIntentCall extends TaskApiCall{

    private final OpenFileActivityOptions options;

    public OpenFileIntentCall(zzbb driveClient, OpenFileActivityOptions openFileActivityOptions) {
        this.options = openFileActivityOptions;
    }

    @Override
    protected final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        // As in CreateFileIntentCall, the result is set within this call. Unlike there, nothing in
        // the options receives the client's Context first.
        taskCompletionSource.setResult(((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzgg(this.options.zzay, this.options.zzaz, this.options.zzbb, this.options.zzbc)));
    }

}
