/*
 * Task call that sends the Drive service a zzgv request built from one resource's DriveId and
 * completes the task through a zzhl wrapper. It has the same shape as GetResourceCall and
 * ResourceRefreshCall, which differ only in the request type.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgv;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResourceLookupCall extends TaskApiCall {
  private final DriveResource resource;

  public ResourceLookupCall(zzch driveClient, DriveResource resource) {
    // Only the resource reference is kept; its DriveId is read when a() runs.
    this.resource = resource;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgv(this.resource.getDriveId()), new zzhl(source));
  }
}
