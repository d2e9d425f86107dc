/*
 * Keeps process-wide screen metrics in static fields. updateFromDisplay fills them from the
 * display's real metrics and then reorients the pixel size through setOrientation. Most getters
 * call ensureInitialised first, so they throw IllegalStateException until updateFromDisplay has
 * run once; the public fields can be read without that check. screenSize is kept with its longer
 * side matching the current orientation, while displayMetrics keeps the raw values used for the
 * diagonal.
 */
package crypto;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import dk.lantevik.androidapi17.DisplaySdk17;
import dk.lantevik.resources.DisplayOrientation;

/**
 * Provides access to screen-size parameters, refresh-rate and density.
 */
public class DisplayMetricsManager2 {
	
	public static float density = 1;
	public static Point screenSize = new Point();
	
	/**
	 * Reused buffer that DisplaySdk17 fills; getScreenDiagonalInches reads its raw width, height
	 * and dpi.
	 */
	private static DisplayMetrics displayMetrics = new DisplayMetrics();
    
	private static DisplayOrientation orientation = DisplayOrientation.LANDSCAPE;
	
	/**
	 * volatile, so ensureInitialised can read it without taking the class lock that
	 * updateFromDisplay holds.
	 */
	public static volatile boolean initialised;
	

	public synchronized static void updateFromDisplay(Display display) {
		DisplaySdk17.getRealMetrics(display, displayMetrics);
		screenSize.x = displayMetrics.widthPixels;
		screenSize.y = displayMetrics.heightPixels;
		// Reapplies the stored orientation, so the freshly read width and height are swapped to
		// match it.
		setOrientation(orientation);

		refreshRate = display.getRefreshRate();
		density = displayMetrics.density;
		// Set only after all values are assigned, so the getters' checks pass only once the fields
		// are filled.
		initialised = true;

		CrashReporter.setFloatValue("Density", density);
		
		Logger.info("DisplayMetrics", "Display RefreshRate " + refreshRate);
		Logger.info("DisplayMetrics", "Display Width/Height " + screenSize.x + "" + screenSize.y);
		Logger.info("DisplayMetrics", "Display Density " + density);
	}
	
	public synchronized static void setOrientation(DisplayOrientation orientation) {
		DisplayMetricsManager2.orientation = orientation;
		boolean isLandscape = orientation == DisplayOrientation.LANDSCAPE;
		int width = screenSize.x;
		int height = screenSize.y;
		// keep the longer side as width in landscape and as height in portrait
		if (isLandscape && width > height || !isLandscape && width < height) {
			screenSize.x = width;
			screenSize.y = height;
		} else {
			// Otherwise the sides are swapped, e.g. 1080x1920 in landscape becomes 1920x1080.
			screenSize.y = width;
			screenSize.x = height;
		}
	}
	
	public static void ensureInitialised() {
		if (!initialised) {
			throw new IllegalStateException("DisplayMetricsManager not initialised yet");
		}
		
	}

	public static float refreshRate;

	public static float getScreenWidthDp() {
		ensureInitialised();
		// The int cast truncates to whole dp, unlike getScreenHeightDp; e.g. 1080 px at density
		// 2.625 gives 411.43, returned as 411.0.
		return (int) (((float) screenSize.x) / density);
	}
	
	public static boolean isTablet() {
		float smallestWithDp = Math.min(getScreenWidthDp(), getScreenHeightDp());
		// Uses the shorter side, so the result does not depend on orientation; e.g. 1200x1920 px
		// at density 2 gives 600 dp and counts as a tablet.
		return smallestWithDp >= 600;
	}
	
	public static float getScreenDiagonalInches() {
		ensureInitialised();
		// Uses the raw metrics rather than screenSize, since swapping width and height leaves the
		// diagonal unchanged.
		float x = displayMetrics.widthPixels / displayMetrics.xdpi;
		float y = displayMetrics.heightPixels / displayMetrics.ydpi;
		float diagonalInches = (float) Math.sqrt((float) Math.pow(x, 2) + (float) Math.pow(y, 2));
		return diagonalInches;
	}

	public static float getScreenHeightDp() {
		ensureInitialised();
		return (float) (screenSize.y) / density;
	}
	
	public static int getScreenWidthPx() {
		ensureInitialised();
		return screenSize.x;
	}
	
	public static int getScreenHeightPx() {
		ensureInitialised();
		return screenSize.y;
	}
	
	public static float getDensity() {
		ensureInitialised();
		return density;
	}
	

}
