package crypto;

import com.google.android.gms.common.api.internal.GooglePlayServicesUpdatedReceiver$Callback;
import com.google.android.gms.common.api.internal.zzav;

import java.lang.ref.WeakReference;

/**
 * Notifies the client, if it still exists, when Google Play services are updated.
 */
public final class ServicesUpdatedCallback extends GooglePlayServicesUpdatedReceiver$Callback {
  /**
   * Weak so that a registered receiver does not keep the client alive.
   */
  private WeakReference<zzav> clientRef;

  public ServicesUpdatedCallback(zzav client) {
    this.clientRef = new WeakReference(client);
  }

  @Override
  public final void zzv() {
    zzav client = this.clientRef.get();
    if (client == null) {
      return;
    }

    // Calls the same method that message 2 of ApiClientHandler calls.
    zzav.a(client);
  }
}
