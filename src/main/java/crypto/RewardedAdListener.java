/*
 * Listener for rewarded video events that feeds results to the AdViewManager singleton. A loaded
 * ad enables the manager, and a reward sets its view size from the reward amount. Load failures
 * are only logged, and the other callbacks do nothing.
 */
package crypto;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedAdListener implements RewardedVideoAdListener {

    final RewardedAdController controller;

    public RewardedAdListener(final RewardedAdController inController) {
        controller = inController;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("FpAds AdmobRewardedVidCon", "onRewardedVideoAdLoaded()");
        // A load enables the manager; no callback here disables it again.
        AdViewManager.getInstance().setEnabled(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(final RewardItem rewardItem) {
        int amount = rewardItem.getAmount();
        // Wraps the amount in a new MaskedInt, replacing any earlier value; the manager's state
        // snapshot is not rebuilt by this call.
        AdViewManager.getInstance().setViewSize(amount);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d("FpAds AdmobRewardedVidCon", "onRewardedVideoAdFailedToLoad() called with: errorCode = [" + i + "]");
    }
}
