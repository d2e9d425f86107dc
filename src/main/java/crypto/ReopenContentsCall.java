/*
 * Sends the Drive service a zzgd request for existing DriveContents, holding their DriveId, the
 * fixed 536870912 also stored by CreateContentsCall, and the request id read from zzh(). A zzhc
 * wrapper completes the task, as it does for OpenFileContentsCall, which passes 0 instead of a
 * request id.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgd;
import com.google.android.gms.internal.drive.zzhc;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReopenContentsCall extends TaskApiCall {
    private final DriveContents contents;

    public ReopenContentsCall(zzch driveClient, DriveContents contents) {
    this.contents = contents;
    }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
    protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgd(this.contents.getDriveId(), 536870912, this.contents.zzh().getRequestId()), new zzhc(source));
    }
}
