/*
 * Listener-registration method that subscribes a caller's listener to events on one Drive
 * resource. The ListenerHolder is handed to the superclass. a() sends a zzj request built from the
 * resource's DriveId, together with the listener taken from ListenerSource, and the service
 * reports completion through a zzhl wrapping the task source. RemoveEventSubscriptionCall sends
 * the matching zzgm request for the same resource.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.internal.drive.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AddEventSubscriptionCall extends RegisterListenerMethod {
  private final DriveResource resource;
  private final ListenerSource listenerSource;

  public AddEventSubscriptionCall(zzch driveClient, ListenerHolder holder, DriveResource resource, ListenerSource listenerSource) {
    super(holder);
    this.resource = resource;
    this.listenerSource = listenerSource;
  }

  @Override // com.google.android.gms.common.api.internal.RegisterListenerMethod
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzj(1, this.resource.getDriveId()), this.listenerSource.listener, null, new zzhl(source));
  }
}
