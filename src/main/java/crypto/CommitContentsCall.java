/*
 * Task call that commits a DriveContents and its metadata changes to the Drive service. a() first
 * lets the zzn preparer act on the client, then calls zzi on the contents and binds the change set
 * to the client's Context. Finally it sends a zzm request holding the DriveId, the change set, the
 * request id, zza from contents.zzh() and the preparer, and zzhl completes the task.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.zzn;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.internal.drive.zzm;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CommitContentsCall extends TaskApiCall {
    private final zzn preparer;
    private final DriveContents contents;
    private final MetadataChangeSet changeSet;

    public CommitContentsCall(zzch driveClient, zzn preparer, DriveContents contents, MetadataChangeSet changeSet) {
        this.preparer = preparer;
    this.contents = contents;
    this.changeSet = changeSet;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
    protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    // A preparer failure sets the exception and the commit is not sent.
    zzaw apiClient = (zzaw) client;
    try {
            this.preparer.zza(apiClient);
        } catch (IllegalStateException e) {
      source.setException(e);
      return;
    }
        // These steps run only after the preparer has returned normally. The zzp() value receives
        // the client's Context before zzp() is read again to build the request.
        this.contents.zzi();
        this.changeSet.zzp().zza(apiClient.getContext());
    ((zzeo) apiClient.getService()).zza(new zzm(this.contents.getDriveId(), this.changeSet.zzp(), this.contents.zzh().getRequestId(), this.contents.zzh().zza(), this.preparer), new zzhl(source));
  }
}
