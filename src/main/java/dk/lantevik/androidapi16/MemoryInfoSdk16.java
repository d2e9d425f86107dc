package dk.lantevik.androidapi16;

import android.app.ActivityManager;

import crypto.SdkVersion;

/**
 * Access to the total memory of {@link ActivityManager.MemoryInfo} on API 16 and above.
 */
public class MemoryInfoSdk16 {

	public static boolean isApiAvailable() {
		return SdkVersion.sdkInt >= 16;
	}
	
	public static long getTotalMem(final ActivityManager.MemoryInfo memoryInfo) {
    	if (isApiAvailable()) {
	        return MemoryInfoSdk16$InnerActivity.getTotalMem(memoryInfo);
        }
    	// -1 means total memory is unavailable below API 16.
    	return -1;
	}
}
