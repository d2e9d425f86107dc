/*
 * Completes a StatusPendingResult with INTERNAL_ERROR whenever a connection fails. The
 * ConnectionResult's own code is not carried over, so anyone waiting on the result sees the same
 * status for every failure cause.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zzav;

/** Fails the pending result with an internal error if the connection fails. */
public final class ConnectionFailedCallback
    implements GoogleApiClient$OnConnectionFailedListener {
  private final StatusPendingResult pendingResult;

  public ConnectionFailedCallback(zzav client, StatusPendingResult pendingResult) {
    this.pendingResult = pendingResult;
  }

  @Override
  public final void onConnectionFailed(@NonNull ConnectionResult result) {
    // A Status built from a code alone carries neither a message nor a resolution.
    pendingResult.setResult(new Status(CommonStatusCodes.INTERNAL_ERROR));
  }
}
