/*
 * Waits for a GoogleApiClient connection, then calls zzav.a with the client in the shared
 * AtomicReference, the pending result and true. The reference is read only when onConnected fires,
 * so it may be filled after this callback is built, as long as that happens before the connection
 * completes. Suspension is ignored, so that path leaves the pending result incomplete.
 */
package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zzav;

import java.util.concurrent.atomic.AtomicReference;

/** Passes the connected client and the pending result back to {@link zzav}. */
public final class SignInConnectedCallback
    implements GoogleApiClient$ConnectionCallbacks {
  private final AtomicReference<GoogleApiClient> reference;
  private final StatusPendingResult pendingResult;
  private final zzav client;

  public SignInConnectedCallback(zzav client,
                                 AtomicReference<GoogleApiClient> reference,
                                 StatusPendingResult pendingResult) {
    this.client = client;
    this.reference = reference;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void onConnected(Bundle bundle) {
    zzav.a(client, reference.get(), pendingResult, true);
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    // Do nothing.
  }
}
