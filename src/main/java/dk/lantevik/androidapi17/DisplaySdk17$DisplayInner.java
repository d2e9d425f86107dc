/*
 * Fills the given DisplayMetrics with the display's real size, including system decorations,
 * through an API 17 call.
 */
package dk.lantevik.androidapi17;

import android.annotation.TargetApi;
import android.util.DisplayMetrics;
import android.view.Display;

@TargetApi(17)
class DisplaySdk17$DisplayInner {
	public static void getRealMetrics(final Display display, final DisplayMetrics dm) {
		display.getRealMetrics(dm);
	}
}
