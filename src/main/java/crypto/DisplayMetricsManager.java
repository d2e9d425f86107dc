/*
 * Reads the display's pixel size and density from an Android Display and keeps a second, surface
 * size that survives restarts through the default preferences. Both sizes pass through storeSize,
 * so width is never less than height. initFromDisplay must run before getDensity, which checks the
 * flag; the surface getters do not check and return whatever surfaceSize holds.
 */
package crypto;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

public class DisplayMetricsManager {
	public static float density = 1.0f;
	/**
	 * Volatile and written after density, so a thread that sees true in checkInitialised also sees
	 * the new density.
	 */
	public static volatile boolean initialised;
    public static ScreenSize screenSize = new ScreenSize();
    public static ScreenSize surfaceSize = new ScreenSize();

    @SuppressWarnings("deprecation")
    public static synchronized void initFromDisplay(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Stored with width as the longer side: a 1080x1920 report becomes width 1920, height
        // 1080.
        storeSize(metrics.widthPixels, metrics.heightPixels, screenSize, "display");

        density = metrics.density;
        initialised = true;
        SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
        int width = prefs.getInt2("DisplayWidth", screenSize.width);
        int height = prefs.getInt2("DisplayHeight", screenSize.height);
        // Set without storeSize; values saved by setSurfaceSize were ordered before saving, and
        // the fallback is the already ordered screen size.
        surfaceSize.set(width, height);
    }

    // stores the surface size and persists it for the next start
    public static synchronized void setSurfaceSize(int width, int height) {
        storeSize(width, height, surfaceSize, "surface");
        // Saves the ordered values, not the raw arguments.
        PreferencesManager.getDefaultPrefs().putInt("DisplayWidth", surfaceSize.width);
        PreferencesManager.getDefaultPrefs().putInt("DisplayHeight", surfaceSize.height);
    }

    private static void storeSize(int width, int height, ScreenSize size, String type) {
        // Square sizes also take this branch and log.
        if (width <= height) {
            // portrait size reported; swap so that width is the longer side
            size.height = width;
            size.width = height;
            Log.e("DisplayMetricsManager", "swapped width/height as DisplayMetrics reported wrong portrait/landscape size: " + size + ", type: " + type);
        } else {
            size.width = width;
            size.height = height;
        }
    }

	public static void checkInitialised() {
		if (!initialised) {
			throw new IllegalStateException("DisplayMetricsManager not initialised yet");
		}
	}

	public static int getSurfaceWidth() {
		return surfaceSize.width;
	}

	public static int getSurfaceHeight() {
		return surfaceSize.height;
	}

	public static float getDensity() {
		checkInitialised();
		return density;
	}

	public static String describe() {
		return "screen=" + screenSize + ", surface=" + surfaceSize + ", density=" + density;
	}

	public static int getWidth() {
		return getSurfaceWidth();
	}

	public static int getHeight() {
		return getSurfaceHeight();
	}
}
