/*
 * Reads MemoryInfo.totalMem, the device's total memory in bytes, a field added in API 16.
 */
package dk.lantevik.androidapi16;

import android.annotation.TargetApi;
import android.app.ActivityManager;

@TargetApi(16)
class MemoryInfoSdk16$InnerActivity {
	public static long getTotalMem(final ActivityManager.MemoryInfo memoryInfo) {
		return memoryInfo.totalMem;
	}
}
