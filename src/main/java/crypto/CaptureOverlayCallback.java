/*
 * Forwards overlay-state change events to registered listeners. Each event becomes a
 * CaptureOverlayNotifier that carries the state, and the notifier is handed to the ListenerHolder,
 * which invokes it on the listener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.video.Videos;

public final class CaptureOverlayCallback
  extends zza
{
  private final ListenerHolder<Videos.CaptureOverlayStateListener> holder;
  
  public CaptureOverlayCallback(ListenerHolder<Videos.CaptureOverlayStateListener> listenerHolder)
  {
    // A null holder is rejected here, so notifyListener below is never called on null.
    holder = Preconditions.checkNotNull(listenerHolder, "Callback must not be null");
  }
  
  @Override
  public final void onCaptureOverlayStateChanged(int overlayState)
  {
    ListenerHolder<Videos.CaptureOverlayStateListener> listeners = holder;
    CaptureOverlayNotifier notifier = new CaptureOverlayNotifier(overlayState);
    listeners.notifyListener(notifier);
  }
}
