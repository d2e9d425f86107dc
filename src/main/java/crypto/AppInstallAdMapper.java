/*
 * Adapts a NativeAppInstallAd to the NativeAppInstallAdMapper form. The constructor copies the
 * ad's text, images, icon and optional fields into the mapper, and trackView later binds any view
 * it is handed to the same wrapped ad.
 */
package crypto;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAdViewHolder;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;

public final class AppInstallAdMapper extends NativeAppInstallAdMapper {
    /**
     * Kept so that trackView attaches the same ad object the constructor copied its fields from.
     */
    private final NativeAppInstallAd nativeAd;

    public AppInstallAdMapper(NativeAppInstallAd unifiedNativeAppInstallAd) {
        nativeAd = unifiedNativeAppInstallAd;

        // Headline, body and call to action are dereferenced without a null check, so the ad must
        // supply all three. Star rating, store and price below are set only when present.
        setHeadline(unifiedNativeAppInstallAd.getHeadline().toString());
        setImages(unifiedNativeAppInstallAd.getImages());
        setBody(unifiedNativeAppInstallAd.getBody().toString());
        setIcon(unifiedNativeAppInstallAd.getIcon());
        setCallToAction(unifiedNativeAppInstallAd.getCallToAction().toString());
        if (unifiedNativeAppInstallAd.getStarRating() != null) {
            Double starRating = unifiedNativeAppInstallAd.getStarRating();
            setStarRating(starRating);
        }

        if (unifiedNativeAppInstallAd.getStore() != null) {
            String store = unifiedNativeAppInstallAd.getStore().toString();
            setStore(store);
        }
        if (unifiedNativeAppInstallAd.getPrice() != null) {
            String price = unifiedNativeAppInstallAd.getPrice().toString();
            setPrice(price);
        }

        // Both flags mark impression recording and click handling as overridden for this mapper.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        VideoController controller = unifiedNativeAppInstallAd.getVideoController();

        zza(controller);
    }


    @Override
    public final void trackView(View view) {
        // A NativeAdView gets the ad directly. A view for which zzvk.get returns a holder gets it
        // through that holder, and a view can match both checks.
        if (view instanceof NativeAdView) {
            ((NativeAdView) view).setNativeAd(nativeAd);
        }
        NativeAdViewHolder viewHolder = NativeAdViewHolder.zzvk.get(view);
        if (viewHolder != null) {
            viewHolder.setNativeAd(nativeAd);
        }
    }
}
