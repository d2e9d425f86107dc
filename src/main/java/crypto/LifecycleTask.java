/*
 * Replays lifecycle calls according to the value zzbr.a(manager) returns, guarded by thresholds.
 * Above 0 calls onCreate, at least 2 adds onStart, 3 adds onResume, 4 adds onStop and 5 adds
 * onDestroy. For example, a value of 3 gives onCreate, onStart and onResume in that order.
 * onCreate gets the bundle under key, or null when zzbr.b is null.
 */
package crypto;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzbr;

/**
 * Provides a runnable object for handling lifecycle methods.
 */
public final class LifecycleTask implements Runnable {

  private final zzbr manager;
  private final LifecycleCallback callback;
  private final String key;

  public LifecycleTask(zzbr manager,
                       LifecycleCallback callback, String key) {
    this.manager = manager;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public final void run() {
    if (zzbr.a(this.manager) > 0) {
      this.callback.onCreate(zzbr.b(this.manager) != null ? zzbr.b(
          this.manager).getBundle(key) : null);
    }
    if (zzbr.a(this.manager) >= 2) {
      this.callback.onStart();
    }
    if (zzbr.a(this.manager) >= 3) {
      this.callback.onResume();
    }
    if (zzbr.a(this.manager) >= 4) {
      this.callback.onStop();
    }
    if (zzbr.a(this.manager) >= 5) {
      this.callback.onDestroy();
    }
  }
}
