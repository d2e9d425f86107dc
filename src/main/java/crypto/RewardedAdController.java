/*
 * Manages the AdMob rewarded video instance for an activity. It registers a listener and lifecycle
 * hooks, then loads an ad at construction and again on each resume unless one is already loaded.
 * Pause, resume and destroy are forwarded to the rewarded ad with the activity's base context.
 */
package crypto;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import dk.lantevik.views.GameEventActivity;

public class RewardedAdController extends LifecycleAdapter {

    private final Context context;
    private final RewardedVideoAd rewardedAd;
    private final String adUnitId;

    public RewardedAdController(final GameEventActivity activity) {
        this.context = activity.getBaseContext();
        this.rewardedAd = MobileAds.getRewardedVideoAdInstance(context);

        this.rewardedAd.setRewardedVideoAdListener(new RewardedAdListener(this));
        activity.addListener(this);

        adUnitId = activity.getString(AdResourceIds.admob_publisherid_rewardedVideo);

        // Runs after the ad unit id is read, because the load uses it.
        loadRewardedAd();
    }

    public void loadRewardedAd() {
        // Skips the request when an ad is already loaded, so a resume does not replace it.
        if (!rewardedAd.isLoaded()) {
            Log.d("FpAds AdmobRewardedVidCon", "loadRewardedVideoAd()");
            // Uses the context-free request for set NONE, so no keywords are attached.
            rewardedAd.loadAd(adUnitId,
                    AdmobCommon.createRequest());
        }
    }

    @Override
    public void onPause() {
        rewardedAd.pause(context);
    }

    @Override
    public void onResume() {
        rewardedAd.resume(context);
        loadRewardedAd();
    }

    @Override
    public void onDestroy() {
        rewardedAd.destroy(context);
    }
}
