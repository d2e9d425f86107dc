package dk.lantevik.androidapi11;

import android.app.Activity;

import crypto.SdkVersion;

public class ActivitySdk11 {
	/**
	 * Recreate the activity on API 11 and above.
	 * @param activity activity to recreate
	 */
	public static void recreate(final Activity activity) {
		// Below API 11 this does nothing; the activity is not recreated.
		if (SdkVersion.sdkInt >= 11) {
			ActivitySdk11$InnerActivity11.recreate(activity);
		}
	}
}
