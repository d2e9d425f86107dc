/*
 * Snapshot of the ad view's offset, visibility and pixel size, plus a mutable display scale that
 * divides the size getters. Sizes are stored unscaled and each scaled getter divides at call time,
 * so changing the scale after construction changes later results.
 */
package crypto;

public class AdStateInfo {

    /**
     * These are package-visible and final; only displayScale can change after construction.
     */
    final int yOffset;
    final boolean visible;
    final int width;
    final int height;
    final int maxHeight;

    /**
     * Defaults to 1, so the scaled getters return raw sizes until a scale is set; a scale of 0
     * gives Infinity or NaN from float division.
     */
    private float displayScale = 1;

    public AdStateInfo(int adAnimationYOffset, boolean isAdVisible, int width, int height, int maxHeight) {
        yOffset = adAnimationYOffset;
        visible = isAdVisible;
        this.width = width;
        this.height = height;
        this.maxHeight = maxHeight;
    }

    public float getWidthScaled() {
        return width / displayScale;
    }

    public float getHeightScaled() {
        return height / displayScale;
    }

    public float getMaxHeightScaled() {
        return maxHeight / displayScale;
    }

    /**
     * Falls back to maxHeight when height is 0 or negative; for example, height 0, maxHeight 100
     * and scale 2 give 50.
     */
    public float getCurrentOrMaxHeightScaled() {
        return (height > 0 ? height : maxHeight) / displayScale;
    }

    public void setDisplayScale(float inDisplayScale) {
        displayScale = inDisplayScale;
    }

    @Override
    public String toString() {
        return "AdStateInfo{" +
                "isAdVisible=" + visible +
                ", adAnimationYOffset=" + yOffset +
                ", currentAdWidth=" + width +
                ", currentAdHeight=" + height +
                ", maxHeight=" + maxHeight +
                ", displayScale=" + displayScale +
                ", widthScaled=" + getWidthScaled() +
                ", heightScaled=" + getHeightScaled() +
                ", maxHeightScaled=" + getMaxHeightScaled() +
                ", currentOrMaxHeightScaled=" + getCurrentOrMaxHeightScaled() +
                '}';
    }
}
