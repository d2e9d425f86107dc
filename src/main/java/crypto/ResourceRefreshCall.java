/*
 * Task call that sends the Drive service a zzgx request built from one resource's DriveId and
 * completes the task through a zzhl wrapper. It matches GetResourceCall and ResourceLookupCall
 * except for the request type.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgx;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResourceRefreshCall extends TaskApiCall {
  private final DriveResource resource;

  public ResourceRefreshCall(zzch driveClient, DriveResource resource) {
    // Only the resource reference is kept; its DriveId is read when a() runs.
    this.resource = resource;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgx(this.resource.getDriveId()), new zzhl(source));
  }
}
