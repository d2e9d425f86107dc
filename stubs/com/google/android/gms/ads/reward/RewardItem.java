// Stand-in for the Google Mobile Ads reward (com.google.android.gms.ads.reward.RewardItem).
package com.google.android.gms.ads.reward;

/**
 * The real interface also has getType().
 */
public interface RewardItem {

    int getAmount();
}
