/*
 * Dispatches messages on the given looper's thread to static zzav calls on the stored client: what
 * 1 calls zzav.b, what 2 calls zzav.a, and any other value only logs a warning.
 */
package crypto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zzav;

/**
 * Internal handler for managing connection to services associated with the GoogleApiClient.
 */
public final class ApiClientHandler extends Handler {
  private final zzav client;

  public ApiClientHandler(zzav client,
                          Looper looper) {
    super(looper);
    this.client = client;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        zzav.b(this.client);
        break;
      case 2:
        zzav.a(this.client);
        break;
      default:
        int what = message.what;
        // The capacity of 31 is only the starting buffer size; a longer message still builds in
        // full.
        Log.w("GoogleApiClientImpl", new StringBuilder(31).append(
            "Unknown message id: ").append(what).toString());
        break;
    }
  }
}
