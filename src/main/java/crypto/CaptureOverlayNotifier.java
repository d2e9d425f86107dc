/*
 * Carries one overlay state value to a Videos.CaptureOverlayStateListener when ListenerHolder runs
 * it. The state is captured at construction, so the notifier still delivers the right value if it
 * runs after the event.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.video.Videos;

public final class CaptureOverlayNotifier
  implements ListenerHolder.Notifier<Videos.CaptureOverlayStateListener>
{
  private final int captureOverlayState;
  
  CaptureOverlayNotifier(int overlayState)
  {
    captureOverlayState = overlayState;
  }
  
  @Override
  public final void notifyListener(Videos.CaptureOverlayStateListener listener)
  {
    int state = captureOverlayState;
    listener.onCaptureOverlayStateChanged(state);
  }
  
  @Override
  public final void onNotifyListenerFailed() {}
}
