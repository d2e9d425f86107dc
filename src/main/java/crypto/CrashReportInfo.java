/*
 * Device and build facts written into each crash report header. The final fields are fixed once,
 * when the class first loads, so DeviceInfo must be ready by then. The non-final ones start with
 * defaults and are set later, e.g. filesPath and versionType by ExceptionReporter.
 */
package crypto;

import android.os.Build;

public class CrashReportInfo {

	public static final String appVersion;
	public static final int versionCode;
	public static final String packageName;
	public static final String androidVersion;
	public static final int sdkVersion;
	public static final String manufacturer;
	public static final String model;
	public static final String product;
	public static String versionType  = "unknown";
	public static String filesPath;
	public static String glRenderer = "unknown";
	public static boolean useOpenGl = true;

	static {
		// Version name followed by the code in parentheses, e.g. 1.2(12).
		appVersion = DeviceInfo.getInstance().versionName + "(" + DeviceInfo.getInstance().versionCode + ")";
		versionCode = DeviceInfo.getInstance().versionCode;
		packageName = DeviceInfo.getInstance().packageName;
		androidVersion = Build.VERSION.RELEASE;
		sdkVersion = SdkVersion.sdkInt;
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		product = Build.PRODUCT;
	}
	
}
