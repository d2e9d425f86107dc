/*
 * Builds AdMob ad requests for an ad set. Each request gets a per-set maximum content rating
 * through network extras, the last known location, optional comma-separated keywords and test
 * device ids. createRequest is the context-free variant for set NONE and skips keywords, because
 * they are read from resources.
 */
package crypto;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import dk.lantevik.ads.AdSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdmobCommon {

    public static AdRequest createRequest() {
        return buildRequest(null, AdSet.NONE);
    }

    public static AdRequest buildRequest(@Nullable final Context context, @NonNull final AdSet set) {
        String rating = AdOnlineDefaults.admobContentRating.resolve(set);
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle extras = new Bundle();
        // A null or empty rating adds nothing, but the extras bundle is still attached to the
        // builder.
        if (rating != null && !rating.isEmpty()) {
            extras.putString("max_ad_content_rating", rating);
        }
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        LocationController locationController = LocationController.getInstance();
        builder.setLocation(locationController.getLastLocation());
        // Keywords come from string resources, so they are only added when a context is available.
        if (context != null) {
            addKeywords(context, builder, set);
        }
        TestDeviceIds.addTestDevices(builder);
        return builder.build();
    }

    public static String getKeywords(final Context inContext, final AdSet adSet) {
        // Uses the online property admob.adkeywords for the set, falling back to the bundled
        // resource string.
        return AdOnlineProperties.resolveString(adSet, "admob.adkeywords", inContext.getString(AdResourceIds.admob_keywords));
    }

    public static void addKeywords(final Context inContext, final AdRequest.Builder builder, final AdSet adSet) {
        String keywords = getKeywords(inContext, adSet);
        // The HashSet drops duplicates, so "a,b,a" adds a and b once each. Order is not kept and
        // entries are not trimmed, so "a, b" yields " b".
        Set<String> sArray = new HashSet<>();
        sArray.addAll(Arrays.asList(keywords.split(",")));
        if (Logger.quickTrace) {
            Logger.info("FpAds AdmobCommon", "Admob keywords: ", sArray);
        }
        for (String s : sArray) {
            builder.addKeyword(s);
        }
    }
}
