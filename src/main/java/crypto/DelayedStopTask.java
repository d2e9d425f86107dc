/*
 * Carries out a deferred stop of the activity's game helper, but only if that stop is still
 * pending and the activity is not finishing; otherwise it does nothing.
 */
package crypto;

import dk.lantevik.gameservices.basegameutils.BaseGameActivity;

public class DelayedStopTask implements Runnable {
    final BaseGameActivity activity;

    public DelayedStopTask(BaseGameActivity baseGameActivity) {
        activity = baseGameActivity;
    }

    @Override
    public void run() {
        if (activity.isStopPending() && !activity.isFinishing()) {
            if (Logger.crashlyticsGate) {
                Logger.debug("GameLog", "BaseGameActivity.onStop: executing delayed stop");
            }
            activity.gameHelper.stop();
        }
    }
}
