/*
 * Maps the raw view size onto a fixed orientation and derives a density-independent size in which
 * the shorter side equals baseSize units. updateSize reports whether the stored pixel size changed
 * and passes the metrics to CrashReporter.
 */
package crypto;

import dk.lantevik.resources.DisplayOrientation;

public class ViewportScaler {
    public float density;
    public float dpHeight;
    public float dpWidth;
    public int height;
    private final int baseSize;
    public final DisplayOrientation orientation;
    public int width;

    public ViewportScaler(int baseSize, DisplayOrientation orientation) {
        this.baseSize = baseSize;
        this.orientation = orientation;
        DisplayMetricsManager2.setOrientation(orientation);
    }

    public boolean updateSize(int orgWidth, int orgHeight) {
        int newHeight;
        int newWidth;
        float oldWidth = (float) width;
        float oldHeight = (float) height;
        try {
            // If the raw shape disagrees with the fixed orientation, the sides are swapped; for
            // example, a PORTRAIT scaler given 1920x1080 stores width 1080 and height 1920.
            DisplayOrientation orientation = orgWidth > orgHeight ? DisplayOrientation.LANDSCAPE : DisplayOrientation.PORTRAIT;
            if (orientation != this.orientation) {
                newWidth = orgHeight;
                newHeight = orgWidth;
            } else {
                newWidth = orgWidth;
                newHeight = orgHeight;
            }
            // With baseSize 320 that example gives density 1080/320 = 3.375, so dpWidth is 320 and
            // dpHeight about 568.9.
            float newDensity = ((float) Math.min(newWidth, newHeight)) / ((float) this.baseSize);
            boolean changed = (newWidth == this.width && newHeight == this.height) ? false : true;
            this.width = newWidth;
            this.height = newHeight;
            this.dpWidth = ((float) this.width) / newDensity;
            this.dpHeight = ((float) this.height) / newDensity;
            this.density = newDensity;
            CrashReporter.setDisplayMetrics(this.width, this.height, this.dpWidth, this.dpHeight);
            // Logs the new size only when the previous stored size differs from the raw arguments.
            if (!(oldWidth == ((float) orgWidth) && oldHeight == ((float) orgHeight))) {
                CrashReporter.log("viewSize:" + newWidth + "x" + newHeight);
            }
            return changed;
        } catch (RuntimeException e) {
            throw new RuntimeException("Init failed: " + this.width + "," + this.height + "," + this.baseSize + "," + this.orientation, e);
        }
    }
}
