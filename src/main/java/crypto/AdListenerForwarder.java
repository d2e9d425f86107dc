/*
 * Adapts ad callbacks into banner mediation callbacks. Each AdListener or AppEventListener method
 * calls the matching MediationBannerListener method and passes the adapter given at construction,
 * so the listener can tell which adapter raised the event. Both fields are set once in the
 * constructor, so every forwarded call names the same adapter.
 */
package crypto;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzjd;

/**
 * Forwards ad and app events of an adapter to a {@link MediationBannerListener}.
 */
@VisibleForTesting
public final class AdListenerForwarder extends AdListener implements AppEventListener, zzjd {

  @VisibleForTesting
  private final AbstractAdViewAdapter adapter;

  @VisibleForTesting
  private final MediationBannerListener listener;

  public AdListenerForwarder(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  // AdListener implementation.
  @Override
  public final void onAdClicked() {
    listener.onAdClicked(adapter);
  }

  @Override
  public final void onAdClosed() {
    listener.onAdClosed(adapter);
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    listener.onAdFailedToLoad(adapter, errorCode);
  }

  @Override
  public final void onAdLeftApplication() {
    listener.onAdLeftApplication(adapter);
  }

  @Override
  public final void onAdLoaded() {
    listener.onAdLoaded(adapter);
  }

  @Override
  public final void onAdOpened() {
    listener.onAdOpened(adapter);
  }

  // AppEventListener implementation.
  @Override
  public final void onAppEvent(String name, String info) {
    // App events go to the listener's zza method rather than to a named callback, and name and
    // info are passed through unchanged.
    listener.zza(adapter, name, info);
  }
}
