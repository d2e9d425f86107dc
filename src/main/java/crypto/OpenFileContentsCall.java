/*
 * Task call for a DriveFile's contents. It sends a zzgd request with the file's DriveId, the
 * caller's flags and 0 in the third slot, where ReopenContentsCall puts an existing request id. A
 * zzhc wrapper completes the task.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgd;
import com.google.android.gms.internal.drive.zzhc;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OpenFileContentsCall extends TaskApiCall {
    private final int flags;
    private final DriveFile file;

    public OpenFileContentsCall(zzch driveClient, DriveFile file, int flags) {
    this.file = file;
    this.flags = flags;
    }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
    protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgd(this.file.getDriveId(), this.flags, 0), new zzhc(source));
  }
}
