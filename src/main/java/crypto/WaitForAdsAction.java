package crypto;

import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.views.GameActivity;

/**
 * Waits, at most maxMs, while the ads still wait for their first answer, then runs the next step
 * once. A wait that falls in a pause goes on at the next resume.
 */
public class WaitForAdsAction extends ActivityManagedOnResumeAction {

    private static final int STEP_MS = 250;

    private final GameActivity activity;
    private int waited;
    private final int maxMs;
    private final Runnable next;

    public WaitForAdsAction(GameActivity activity, int waited, int maxMs, Runnable next) {
        super(activity);
        this.activity = activity;
        this.waited = waited;
        this.maxMs = maxMs;
        this.next = next;
    }

    public void start() {
        schedule();
    }

    @Override
    public void performAction() {
        // isAdReady is true while the large ad or the first banner has had no result yet.
        if (GlobalAdHolder.isActive() && GlobalAdHolder.getInstance().isAdReady() && waited < maxMs) {
            // waited starts at the constructor value. With maxMs 2000 and a start at 0, next runs
            // after at most 8 reposts.
            waited += STEP_MS;
            activity.handler.postDelayed(this, STEP_MS);
        } else {
            // Also reached at once when no ads are active.
            next.run();
        }
    }
}
