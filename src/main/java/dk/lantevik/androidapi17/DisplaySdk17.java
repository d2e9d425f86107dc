package dk.lantevik.androidapi17;

import android.util.DisplayMetrics;
import android.view.Display;

import crypto.SdkVersion;

/**
 * Android API 17 display features
 */
public class DisplaySdk17 {

	/**
	 * Sets the display metrics for the device. On API <17 - returns the getMetrics
	 * @param dm Display metrics to be set
	 */
	public static void getRealMetrics(final Display display, final DisplayMetrics dm) {
		// Below API 17 getMetrics is used, which may exclude system decoration areas.
		if (SdkVersion.sdkInt >= 17) {
			DisplaySdk17$DisplayInner.getRealMetrics(display, dm);
		}
		else {
			display.getMetrics(dm);
		}
	}
}
