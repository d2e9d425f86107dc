/*
 * Sends the Drive service a zzy request built from a DriveFolder's DriveId and the zzp() value of
 * a metadata change set. A zzhe wrapper around the task source receives the reply. No check on the
 * client runs before the service call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhe;
import com.google.android.gms.internal.drive.zzy;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CreateFolderCall2 extends TaskApiCall {
    private final MetadataChangeSet changeSet;
    private final DriveFolder folder;

    public CreateFolderCall2(zzch driveClient, MetadataChangeSet changeSet, DriveFolder folder) {
        this.changeSet = changeSet;
    this.folder = folder;
    }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
    protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    zzaw apiClient = (zzaw) client;
        // Runs on each call, before the request is built, so the zzp() value sent below has
        // already received the client's Context. CommitContentsCall performs the same step before
        // its own request.
        this.changeSet.zzp().zza(apiClient.getContext());
    ((zzeo) apiClient.getService()).zza(new zzy(this.folder.getDriveId(), this.changeSet.zzp()), new zzhe(source));
  }
}
