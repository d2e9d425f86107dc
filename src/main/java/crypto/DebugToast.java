/*
 * Shows a toast and writes a warning log entry, but only when DeviceInfo reports a debug build.
 */
package crypto;

import android.content.Context;
import android.support.annotation.MainThread;
import android.widget.Toast;

public class DebugToast {

	/**
	 * Must be set through setContext before any show call; it is the context passed to
	 * Toast.makeText.
	 */
	public static Context appContext;

	public static void setContext(Context appContext) {
		DebugToast.appContext = appContext;
	}
    
	@MainThread
	public static void showLong(String message) {
		show4(message, Toast.LENGTH_LONG);
	}

	@MainThread
	public static void showShort(String message) { 
		show4(message, Toast.LENGTH_SHORT);
	}

	/**
	 * Both public helpers funnel here and differ only in the toast duration constant.
	 */
	@MainThread
    private static void show4(String message, int duration) {
		if (DeviceInfo.getInstance().isDebug()) {
			Logger.warn("DebugToast", message);
	        Toast.makeText(appContext, message, duration).show();
		}
    }
}
