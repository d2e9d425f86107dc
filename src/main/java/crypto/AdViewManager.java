/*
 * Process-wide singleton that holds the ad view's visibility, vertical offset and measured size,
 * and publishes them as an AdStateInfo snapshot. Every mutator is synchronized. The visibility,
 * offset and size setters rebuild the snapshot, so readers get a consistent set, and a hidden view
 * yields an all-zero snapshot.
 */
package crypto;

import android.support.annotation.NonNull;

public class AdViewManager {

    private static final AdViewManager instance = new AdViewManager();

    public static AdViewManager getInstance() {
        return instance;
    }

    private MaskedInt adSize;
    private boolean visible;
    private int yOffset;
    private int adWidth;
    private int adHeight;
    private int maxHeight;
    private boolean enabled;

    /**
     * Replaced by each visibility, offset or size change and never null.
     */
    @NonNull
    private AdStateInfo state = new AdStateInfo(0, false, 0, 0, 0);


    public synchronized void setEnabled(boolean show) {
        enabled = show;
    }

    public synchronized void setViewSize(int inAmount) {
        adSize = new MaskedInt(inAmount);
    }

    public synchronized void setYOffset(int offset) {
        if (Logger.quickTrace) {
            Logger.debug("FpAds", "setAdAnimationYOffset: ", offset);
        }

        yOffset = offset;
        state = createState();
    }

    @NonNull
    private AdStateInfo createState() {
        // When hidden, the stored offset and sizes are kept but not exposed, so showing again
        // restores them.
        return visible ? new AdStateInfo(yOffset, visible, adWidth, adHeight, maxHeight) : new AdStateInfo(0, false, 0, 0, 0);
    }

    public synchronized void setVisible(boolean show) {
        if (Logger.quickTrace) {
            Logger.debug("FpAds", "setAdViewVisible ", show);
        }
        visible = show;
        state = createState();
    }

    public synchronized void showAtYOffset(int y) {
        setVisible(true);
        setYOffset(y);
    }

    public synchronized int getAdHeight() {
        return visible ? adHeight : 0;
    }

    public synchronized void setAdSize(int width, int height, int buffer) {
        adWidth = width;
        adHeight = height;
        // Takes the largest of the buffer, the new height and the previous maximum; for example,
        // buffer 50, height 90 and old max 100 keep 100.
        maxHeight = MathUtils.max3(buffer, height, maxHeight);
        state = createState();
    }

    /**
     * Sets the scale on the current shared snapshot and returns that same instance, so every
     * holder of it sees the new scale until a rebuild replaces it.
     */
    public synchronized AdStateInfo scaleState(float width) {
        state.setDisplayScale(width);
        return state;
    }

    public synchronized int getMaxHeight() {
        return Math.max(maxHeight, getAdHeight());
    }
}
