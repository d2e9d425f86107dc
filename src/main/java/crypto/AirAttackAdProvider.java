/*
 * Ad provider for the AirAttack activity. When an automatic interstitial loads, it asks the pause
 * menu controller to show any pending interstitial; finish events are ignored.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity;

public class AirAttackAdProvider extends AdProviderBase {

    private final PauseMenuController handler;

    public AirAttackAdProvider(AirAttackActivity inActivity, PauseMenuController inHandler) {
        super(inActivity);
        handler = inHandler;
    }

    @Override
    public void onAdLoaded() {
        handler.showPendingInterstitial();
    }

    @Override
    public void onAdFinished() {

    }
}
