package crypto;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAdViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

/**
 * Wrapper around a UnifiedNativeAd object that exposes it as a UnifiedNativeAdMapper.
 */
public final class NativeAdMapper extends UnifiedNativeAdMapper {

  private final UnifiedNativeAd nativeAd;

  public NativeAdMapper(UnifiedNativeAd nativeAd) {
    this.nativeAd = nativeAd;

    // Copies every asset once at construction; later changes to the wrapped ad are not reflected.
    setHeadline(nativeAd.getHeadline());
    setImages(nativeAd.getImages());
    setBody(nativeAd.getBody());
    setIcon(nativeAd.getIcon());
    setCallToAction(nativeAd.getCallToAction());
    setAdvertiser(nativeAd.getAdvertiser());
    setStarRating(nativeAd.getStarRating());
    setStore(nativeAd.getStore());
    setPrice(nativeAd.getPrice());
    zzl(nativeAd.zzbh());
    // Impressions and clicks are left to the wrapped ad rather than the mapper.
    setOverrideImpressionRecording(true);
    setOverrideClickHandling(true);
    zza(nativeAd.getVideoController());
  }

  /**
   * Registers the wrapped ad with the view that will render it, so the view handles tracking.
   */
  @Override
  public final void trackViews(
      View containerView,
      Map<String, View> clickableAssetViews,
      Map<String, View> nonclickableAssetViews) {
    // If the container is a UnifiedNativeAdView, hand the ad to it directly.
    if (containerView instanceof UnifiedNativeAdView) {
      ((UnifiedNativeAdView) containerView).setNativeAd(nativeAd);
    } else {
      // Otherwise, look up the NativeAdViewHolder registered for the view and call its setter.
      NativeAdViewHolder nativeAdViewHolder =
          NativeAdViewHolder.zzvk.get(containerView);
      // A view with no registered holder is silently ignored, so nothing is tracked for it.
      if (nativeAdViewHolder != null) {
        nativeAdViewHolder.setNativeAd(nativeAd);
      }
    }
  }
}
