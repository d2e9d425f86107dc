/*
 * Task call that asks the Drive service behind the client to add an event subscription for one
 * resource's DriveId. It sends a zzj request with no listener, unlike AddEventSubscriptionCall,
 * and a zzhl wrapper completes the task source. It refuses to run when the client's d flag is
 * false.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.internal.drive.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AddEventListenerCall extends TaskApiCall {
  private final DriveResource resource;

  public AddEventListenerCall(zzch driveClient, DriveResource resource) {
    this.resource = resource;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    zzaw apiClient = (zzaw) client;
    // The exception is thrown directly, so this method never completes the task source and no
    // request reaches the service.
    if (!apiClient.d) {
      throw new IllegalStateException("Application must define an exported DriveEventService subclass in AndroidManifest.xml to add event subscriptions");
    }
    ((zzeo) apiClient.getService()).zza(new zzj(1, this.resource.getDriveId()), null, null, new zzhl(source));
  }
}
