// Stand-in for the Google Mobile Ads rewarded video (com.google.android.gms.ads.reward.RewardedVideoAd).
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * The SDK's interface also declares show(), which is absent here.
 */
public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    boolean isLoaded();

    void loadAd(String adUnitId, AdRequest request);

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);
}
