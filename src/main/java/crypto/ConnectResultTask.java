/*
 * Applies a connection result for a ConnectionHandler. On success it calls access$2200 with true,
 * then either starts sign-in or, when the client needs none, requests the remote service with a
 * null accessor and no scopes. On failure it hands the result to onConnectionFailed of the entry
 * stored under apiKey in the map from GoogleApiManager.j.
 */
package crypto;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.GoogleApiManager$zza;

import java.util.Collections;

final class ConnectResultTask implements Runnable {
  private final ConnectionHandler owner;
  private final ConnectionResult result;

  ConnectResultTask(ConnectionHandler owner, ConnectionResult result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run() {
    if (this.result.isSuccess()) {
      ConnectionHandler.access$2200(this.owner, true);
      if (this.owner.client.requiresSignIn()) {
        this.owner.signIn();
        return;
      }
      this.owner.client.getRemoteService(null, Collections.emptySet());
      return;
    }
    GoogleApiManager$zza zza = (GoogleApiManager$zza)GoogleApiManager.j(this.owner.manager).get(this.owner.apiKey);
    zza.onConnectionFailed(this.result);
  }
}
