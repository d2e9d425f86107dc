/*
 * Static device checks based on build properties and package manager features.
 */
package crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceChecks {
	
	/**
	 * Needs both conditions: manufacturer exactly Amazon and a model starting with AFT. For
	 * example, model AFTX passes, and any other Amazon model fails.
	 */
	public static boolean isAmazonDevice() {
		return Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT");
	}

	public static boolean isAmazonTv() {
		return isAmazonDevice();
	}

	public static boolean hasTouchscreen(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
	}

}
