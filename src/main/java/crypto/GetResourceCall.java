/*
 * Task call that sends the Drive service a zzab request built from one resource's DriveId and lets
 * a zzhl wrapper complete the task source. ResourceLookupCall and ResourceRefreshCall follow the
 * same shape with zzgv and zzgx requests.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzab;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetResourceCall extends TaskApiCall {
  private final DriveResource resource;

  public GetResourceCall(zzch driveClient, DriveResource resource) {
    // The DriveId is read later, when a() runs.
    this.resource = resource;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzab(this.resource.getDriveId()), new zzhl(source));
  }
}
