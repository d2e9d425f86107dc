/*
 * Sets a view's system UI to the low profile flag, or to the visible value, which is zero and
 * clears every flag.
 */
package dk.lantevik.androidapi14;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(14)
class SystemUIFlag$SystemUIFlagInner {
	public static void setLowProfile(final View view) {
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	public static void setVisible(final View view) {
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}
}
