package dk.lantevik.androidapi5;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import crypto.SdkVersion;

/**
 * Checks for system features of the device.
 */
@TargetApi(5)
public class SystemFeatures {
	/**
	 * @param context context to get the package manager from
	 * @param feature feature name, e.g. {@link PackageManager#FEATURE_TOUCHSCREEN}
	 * @param defaultValue returned below API 5, where features cannot be queried
	 * @return true if the device has the feature
	 */
	public static boolean hasSystemFeature(Context context, String feature, boolean defaultValue) {
		if (SdkVersion.sdkInt >= 5) {
			// An unknown feature name gives false, not defaultValue.
			return context.getPackageManager().hasSystemFeature(feature);
		}
		return defaultValue;
	}
}
