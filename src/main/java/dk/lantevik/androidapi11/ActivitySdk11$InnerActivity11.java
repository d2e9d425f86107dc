/*
 * Calls Activity.recreate, an API 11 method, from a class marked to target that level.
 */
package dk.lantevik.androidapi11;

import android.annotation.TargetApi;
import android.app.Activity;

@TargetApi(11)
class ActivitySdk11$InnerActivity11 {
	public static void recreate(final Activity activity) {
		activity.recreate();
	}
}
