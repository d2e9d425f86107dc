/*
 * Bridges ad events to a mediation interstitial listener: each AdListener callback is forwarded to
 * the MediationInterstitialListener, with the adapter as the source argument.
 */
package crypto;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzjd;

@VisibleForTesting
public final class MediationAdListener extends AdListener
    implements zzjd
{

    /**
     * Neither argument is checked, so a null listener shows up only when the first event arrives.
     */
    public MediationAdListener(AbstractAdViewAdapter abstractadviewadapter, MediationInterstitialListener mediationinterstitiallistener)
    {
        adapter = abstractadviewadapter;
        listener = mediationinterstitiallistener;
    }

    @Override
    public final void onAdClicked()
    {
        listener.onAdClicked(adapter);
    }

    @Override
    public final void onAdClosed()
    {
        listener.onAdClosed(adapter);
    }

    @Override
    public final void onAdFailedToLoad(int i)
    {
        // The error code is passed through unchanged.
        listener.onAdFailedToLoad(adapter, i);
    }

    @Override
    public final void onAdLeftApplication()
    {
        listener.onAdLeftApplication(adapter);
    }

    @Override
    public final void onAdLoaded()
    {
        listener.onAdLoaded(adapter);
    }

    @Override
    public final void onAdOpened()
    {
        listener.onAdOpened(adapter);
    }

    /**
     * Adapter handed to every listener call as the ad source.
     */
    @VisibleForTesting
    private final AbstractAdViewAdapter adapter;
    /**
     * Receiver of every forwarded callback; it is set once in the constructor.
     */
    @VisibleForTesting
    private final MediationInterstitialListener listener;
}
