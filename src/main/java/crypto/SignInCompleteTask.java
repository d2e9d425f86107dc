/*
 * When the state manager still matches stateOwner, hands the stored SignInResponse to zzaj.a with
 * owner. SignInCallbacks passes the same zzaj for both, and its own instance is not kept.
 */
package crypto;

import com.google.android.gms.common.api.internal.zzaj;
import com.google.android.gms.common.api.internal.zzbc;
import com.google.android.gms.signin.internal.SignInResponse;

final class SignInCompleteTask extends StateTask {
  private final zzaj owner;
  private final SignInResponse response;

  SignInCompleteTask(SignInCallbacks signInCallbacks, zzbc stateOwner,
                     zzaj owner, SignInResponse response) {
    super(stateOwner);
    this.owner = owner;
    this.response = response;
  }

  @Override
  public final void execute() {
    zzaj.a(owner, response);
  }
}
