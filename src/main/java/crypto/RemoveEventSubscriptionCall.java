/*
 * Unregister-listener method paired with AddEventSubscriptionCall. Where that call sends a zzj
 * request with the listener, this one sends a zzgm request built from the resource's DriveId and
 * 1, passing the ListenerSource's listener. The ListenerKey goes to the superclass, and the reply
 * reaches the task through zzhk rather than the zzhl the add side uses.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgm;
import com.google.android.gms.internal.drive.zzhk;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveEventSubscriptionCall extends UnregisterListenerMethod {
  private final DriveResource resource;
  private final ListenerSource listenerSource;

  public RemoveEventSubscriptionCall(zzch driveClient, ListenerHolder.ListenerKey key, DriveResource resource, ListenerSource listenerSource) {
    super(key);
    this.resource = resource;
    this.listenerSource = listenerSource;
  }

  @Override // com.google.android.gms.common.api.internal.UnregisterListenerMethod
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgm(this.resource.getDriveId(), 1), this.listenerSource.listener, null, new zzhk(source));
  }
}
