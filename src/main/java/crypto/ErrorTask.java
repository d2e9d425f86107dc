package crypto;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zzby;

/**
 * Provides a runnable object that reports a sign-in-required connection result.
 */
public final class ErrorTask implements Runnable {

  private final zzby holder;

  public ErrorTask(zzby holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    // Always reports SIGN_IN_REQUIRED, whatever the real cause was.
    zzby.a(this.holder).zzg(
      new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
  }
}
