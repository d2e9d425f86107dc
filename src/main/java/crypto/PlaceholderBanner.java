/*
 * AdCallback that never reports ready and ignores every event; at construction it creates a
 * LinearLayout on the application context and keeps it privately.
 */
package crypto;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PlaceholderBanner implements AdCallback {

    private final ViewGroup layout;

    public PlaceholderBanner(Context inContext) {
        // Uses the application context, so the layout holds no reference to the context passed in.
        layout = new LinearLayout(inContext.getApplicationContext());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdReward(final String inString, final int inInt) {

    }

    @Override
    public void setMuted(final boolean inMuted) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdError(final String inString) {

    }
}
