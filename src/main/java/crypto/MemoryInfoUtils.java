/*
 * Reads this process's memory figures through Debug.getMemoryInfo and system-wide memory through
 * ActivityManager, and formats byte counts as B, KB or MB. The activity parameter is used only by
 * getActivityMemoryInfo, where it supplies the system service.
 */
package crypto;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Debug;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MemoryInfoUtils {
    private static final NumberFormat numberFormat = new DecimalFormat("#,###.###");

    public MemoryInfoUtils() {
    }

    public static Debug.MemoryInfo getMemoryInfo2(Activity activity) {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        return info;
    }

    public static int getPrivateDirty(Activity activity) {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        // Sum of the dalvik, native and other private dirty figures, which Debug.MemoryInfo
        // reports in kilobytes.
        return info.dalvikPrivateDirty + info.nativePrivateDirty + info.otherPrivateDirty;
    }

    public static ActivityManager.MemoryInfo getActivityMemoryInfo(Activity activity) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager)activity.getSystemService("activity");
        manager.getMemoryInfo(info);
        return info;
    }

    public static String formatBytes(long bytes) {
        // Thresholds are strict and division truncates: 1048576 gives 1024KB, 1048577 gives 1MB,
        // and 1024 gives 1024B.
        return bytes > 1048576L?bytes / 1048576L + "MB":(bytes > 1024L?bytes / 1024L + "KB":bytes + "B");
    }
}
