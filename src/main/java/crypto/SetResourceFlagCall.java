/*
 * Task call that sends the Drive service a zzek request pairing a resource's DriveId with a
 * boolean, completing the task through a zzhj wrapper.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzek;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhj;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetResourceFlagCall extends TaskApiCall {
  private final DriveResource resource;
    /**
     * Passed through unchanged, so true and false each produce a request with that value. The
     * DriveId is read from the resource only when a() runs.
     */
    private final boolean enabled;

    public SetResourceFlagCall(zzch driveClient, DriveResource resource, boolean enabled) {
    this.resource = resource;
    this.enabled = enabled;
    }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzek(this.resource.getDriveId(), this.enabled), new zzhj(source));
  }
}
