/*
 * Relays AdMob interstitial lifecycle callbacks to its controller and that controller's provider,
 * and logs analytics events. It reads the controller's automatic flag, ad set, tag and log
 * duration, and writes the failed flag. Load errors and closes both tell the provider the ad is
 * finished.
 */
package crypto;

import com.google.android.gms.ads.AdListener;

public class AdmobInterstitialListener extends AdListener {

    final AdmobInterstitialController controller;

    public AdmobInterstitialListener(AdmobInterstitialController inController) {
        controller = inController;
    }

    @Override
    public void onAdLoaded() {
        if(Logger.reportingEnabled){
            Logger.debug("FpADs AdmobIntAdCont", "admobInterstitialListener.onReceiveAd - sending success");
        }

        // Receive events carry A for automatic loads or M for manual ones, followed by the set's
        // event name.
        EventLogger.shared.logEvent(EventLogger.getGamePrefix()+"AdIntAdmob"+(controller.automatic? "A":"M")+ controller.adSet.getSubmitEventName()+"_Rcv", 50);
        // Only the first, automatic load notifies the provider; reloads after a show or a refresh
        // do not.
        if (controller.automatic) {
            controller.provider.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if(Logger.reportingEnabled){
            Logger.debug("FpADs AdmobIntAdCont", "admobInterstitialListener.onFailedToReceiveAd - sending failed: ", errorCode);
        }
        // Set before the provider is told, so the controller already reports failure during that
        // call.
        controller.failed = true;
        controller.provider.onAdFinished();
    }

    @Override
    public void onAdOpened() {
        if(Logger.reportingEnabled){
            Logger.debug("FpADs AdmobIntAdCont", "admobInterstitialListener.onPresentScreen");
        }
    }

    @Override
    public void onAdClosed() {
        if(Logger.reportingEnabled){
            Logger.debug("FpADs AdmobIntAdCont", "admobInterstitialListener.onDismissScreen");
        }
        controller.provider.onAdFinished();
    }

    @Override
    public void onAdLeftApplication() {
        if(Logger.reportingEnabled){
            Logger.debug("FpADs AdmobIntAdCont", "admobInterstitialListener.onLeaveApplication");
        }
        // A click after an automatic show (duration not -1) gets weight 1; any other click gets
        // weight 5.
        int weight = 5;
        if (controller.logDuration != -1) {
            weight = 1;
        }
        EventLogger.shared.submitEvent(new EventRecord(EventLogger.getGamePrefix()+"AdIntAdmob"+ controller.adTag +"_Clk", 1, controller.logDuration), weight);
    }
}
