/*
 * Wraps the TransferPreferences in a zzei, then in a zzgo request, and sends it through zza with a
 * zzhl callback that holds the task source. The task is therefore completed through zzhl and not
 * here.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.TransferPreferences;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbb;
import com.google.android.gms.internal.drive.zzei;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetTransferPreferencesCall extends TaskApiCall {

    private final TransferPreferences preferences;

    public SetTransferPreferencesCall(zzbb driveClient, TransferPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each run builds new zzei and zzgo objects from the stored preferences. GetDriveSpaceCall
     * uses the same zzhl callback type.
     */
    @Override
    protected final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzgo(new zzei(this.preferences)), new zzhl(taskCompletionSource));
    }

}
