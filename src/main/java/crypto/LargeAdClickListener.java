/*
 * Click handler for the large ad screen. It logs a weighted _ClkX event with the ad's name and
 * duration, then closes the activity; the weight is 1 when a duration was recorded and 5 when it
 * is -1.
 */
package crypto;

import android.view.View;

import dk.lantevik.ads.LargeAdActivity;

public class LargeAdClickListener implements View.OnClickListener {

    final LargeAdActivity activity;

    public LargeAdClickListener(LargeAdActivity inActivity) {
        activity = inActivity;
    }

    @Override
    public void onClick(View view) {
        int weight = 5;
        if (LargeAdActivity.getAdDuration(activity) != -1) {
            weight = 1;
        }

        EventLogger.instance.submitEvent(new EventRecord(EventLogger.getGamePrefix()+"Ad"+ LargeAdActivity.getAnalyticsName(activity) +"_ClkX", 1, LargeAdActivity.getAdDuration(activity)), weight);
        activity.finish();
    }
}
