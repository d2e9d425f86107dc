/*
 * Does no work on the binder thread and only posts a SignInCompleteTask through zzaj.d to apply
 * the response later. The zzaj is held weakly, so a result arriving after it is collected is
 * dropped.
 */
package crypto;

import android.support.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zzaj;
import com.google.android.gms.signin.internal.BaseSignInCallbacks;
import com.google.android.gms.signin.internal.SignInResponse;

import java.lang.ref.WeakReference;

/**
 * Receives the sign-in result and hands it to the
 * {@link com.google.android.gms.common.api.internal.zzaj} state thread.
 */
final class SignInCallbacks extends BaseSignInCallbacks {
  private final WeakReference<zzaj> clientRef;

  SignInCallbacks(zzaj client) {
    this.clientRef = new WeakReference<zzaj>(client);
  }

  @Override
  @BinderThread
  public final void onSignInComplete(SignInResponse response) {
    zzaj client = clientRef.get();
    if (client == null) {
      return;
    }

    // The same zzaj is passed both as the state owner checked before running and as the target of
    // the response.
    zzaj.d(client).a(new SignInCompleteTask(this, client, client, response));
  }
}
