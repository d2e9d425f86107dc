/*
 * Handles a returned status in a fixed order. It first removes the saved default sign-in account
 * from Storage for the context that zzav.c returns. Next it reconnects the zzav client when the
 * status succeeded and the client is connected. It then completes the pending result with the same
 * status, and finally it can disconnect a separate GoogleApiClient.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zzav;

/**
 * Clears the saved sign-in account when the result arrives and passes the status on.
 */
public final class SignOutResultCallback implements ResultCallback {
  private final zzav client;
  private final StatusPendingResult pendingResult;
  private final boolean disconnectAfter;
  private final GoogleApiClient googleApiClient;

  public SignOutResultCallback(zzav client,
                              StatusPendingResult pendingResult,
                              boolean disconnectAfter,
                              GoogleApiClient googleApiClient) {
    this.client = client;
    this.pendingResult = pendingResult;
    this.disconnectAfter = disconnectAfter;
    this.googleApiClient = googleApiClient;
  }

  @Override
  public final void onResult(@NonNull Result result) {
    // The cast assumes a Status; any other Result type throws ClassCastException before the
    // account is cleared.
    Status status = (Status) result;

    // Clear credentials
    Storage.getInstance(zzav.c(this.client))
        .removeSavedDefaultGoogleSignInAccount();

    // Reconnect on success
    if (status.isSuccess() && this.client.isConnected()) {
      // The account is cleared whatever the status, and always before this reconnect.
      this.client.reconnect();
    }
    // The result is set after any reconnect and before the optional disconnect.
    pendingResult.setResult(status);

    // Disconnect the given client if requested
    if (disconnectAfter) {
      // googleApiClient may be a different client from the zzav one; with disconnectAfter false it
      // stays connected.
      googleApiClient.disconnect();
    }
  }
}
