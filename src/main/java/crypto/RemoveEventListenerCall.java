/*
 * Counterpart of AddEventListenerCall that sends a zzgm request with the resource's DriveId and 1,
 * passing no listener, and completes the task through zzhl. Unlike the add call, it checks nothing
 * on the client before calling the service.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgm;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveEventListenerCall extends TaskApiCall {
  private final DriveResource resource;

  public RemoveEventListenerCall(zzch driveClient, DriveResource resource) {
    this.resource = resource;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgm(this.resource.getDriveId(), 1), null, null, new zzhl(source));
  }
}
