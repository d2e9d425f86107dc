/*
 * Captures a callback and a result so the failure can be posted and delivered later. run then
 * hands the result to the callback's onConnectionFailed on whichever thread runs it.
 */
package crypto;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.GoogleApiManager$zza;

/**
 * Provides a runnable object for onConnectionFailed.
 */
public final class ConnectionFailedTask implements Runnable {

  private final GoogleApiManager$zza callback;
  private final ConnectionResult result;

  public ConnectionFailedTask(GoogleApiManager$zza callback, ConnectionResult result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public final void run() {
    this.callback.onConnectionFailed(this.result);
  }
}
