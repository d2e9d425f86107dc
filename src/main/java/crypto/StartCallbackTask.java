package crypto;

import com.google.android.gms.common.api.internal.GoogleApiManager$zza;

/**
 * Runnable that calls {@code GoogleApiManager$zza.a} on the given callback.
 */
public final class StartCallbackTask implements Runnable {

  private final GoogleApiManager$zza callback;

  public StartCallbackTask(GoogleApiManager$zza callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Defers the call to whichever thread runs this task.
    GoogleApiManager$zza.a(this.callback);
  }
}
