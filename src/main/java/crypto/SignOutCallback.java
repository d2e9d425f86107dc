package crypto;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.GoogleApiManager$zza;
import com.google.android.gms.common.internal.BaseGmsClient$SignOutCallbacks;

/**
 * Handles sign out.
 *
 * <p>Posts a disconnect of the client to the manager's handler once sign-out completes.
 */
public final class SignOutCallback implements BaseGmsClient$SignOutCallbacks {
  final GoogleApiManager$zza callback;

  public SignOutCallback(GoogleApiManager$zza callback) {
    this.callback = callback;
  }

  @Override
  public final void onSignOutComplete() {
    // The disconnect is posted to the manager's handler instead of running in the sign-out
    // callback.
    GoogleApiManager.a(this.callback.a).post(new DisconnectTask(this));
  }
}
