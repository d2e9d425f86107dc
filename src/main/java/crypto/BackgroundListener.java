/*
 * Each background change becomes a message with what 1 and the boolean as its object. The message
 * is obtained from and sent to the handler that GoogleApiManager.a returns, so the work runs on
 * that handler's thread, not the caller's.
 */
package crypto;

import com.google.android.gms.common.api.internal.BackgroundDetector$BackgroundStateChangeListener;
import com.google.android.gms.common.api.internal.GoogleApiManager;

/** Forwards background state changes to the GoogleApiManager handler. */
public final class BackgroundListener implements BackgroundDetector$BackgroundStateChangeListener {

  private final GoogleApiManager manager;

  public BackgroundListener(GoogleApiManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onBackgroundStateChanged(boolean background) {
    GoogleApiManager.a(this.manager).sendMessage(
        GoogleApiManager.a(
            this.manager).obtainMessage(1, background));
  }
}
