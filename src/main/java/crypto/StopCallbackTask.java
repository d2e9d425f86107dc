package crypto;

import com.google.android.gms.common.api.internal.GoogleApiManager$zza;

/**
 * Runnable that calls {@code GoogleApiManager$zza.b} on the given callback.
 */
public final class StopCallbackTask implements Runnable {

  private final GoogleApiManager$zza callback;

  public StopCallbackTask(GoogleApiManager$zza callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Defers the call to whichever thread runs this task.
    GoogleApiManager$zza.b(this.callback);
  }
}
