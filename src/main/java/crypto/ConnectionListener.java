/*
 * Listens to the client returned by zzaj.f. On connect it starts sign-in with a SignInCallbacks
 * bound to the same zzaj, it ignores suspension, and on failure it branches while holding the lock
 * from zzaj.c.
 */
package crypto;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.zzaj;

/**
 * Signs in and reconnects when necessary.
 */
public final class ConnectionListener implements GoogleApiClient$ConnectionCallbacks,
    GoogleApiClient$OnConnectionFailedListener {

  private final zzaj client;

  private ConnectionListener(zzaj client) {
    this.client = client;
  }

  /**
   * The second argument is ignored; it only makes this constructor public while the private one
   * does the work.
   */
  public ConnectionListener(zzaj client, CancelNotificationTask unused) {
    this(client);
  }

  @Override
  public final void onConnected(Bundle bundle) {
    zzaj.f(client).signIn(new SignInCallbacks(client));
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    // Do nothing.
  }

  @Override
  public final void onConnectionFailed(@NonNull ConnectionResult result) {
    zzaj.c(client).lock();
    try {
      // If zzaj.b accepts the result, zzaj.i then zzaj.j run in that order; otherwise the result
      // goes to zzaj.a. The finally block unlocks on either path, even if one throws.
      if (zzaj.b(client, result)) {
        zzaj.i(client);
        zzaj.j(client);
      } else {
        zzaj.a(client, result);
      }
    } finally {
      zzaj.c(client).unlock();
    }
  }
}
