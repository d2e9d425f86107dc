/*
 * Collects process-wide app and device facts once: package name, Android ID, whether that ID is in
 * a fixed test list, and version fields. init creates the single instance and switches Logger by
 * the debug flag; getInstance returns null before init.
 */
package crypto;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
    private static DeviceInfo instance;
    public final int baseVersionCode;
    public final boolean debug;
    public final String deviceId;
    public final String packageName;
    public final boolean testDevice;
    public final String versionName;
    public final int versionCode;

    /**
     * Compares the Android ID against each listed entry; a null ID matches none, because equals is
     * called on the list entries.
     */
    private boolean matchesTestDevice(Context context) {
        String deviceId = readAndroidId(context);
        List<String> testDevices = new ArrayList<>();
        testDevices.add("b05d45fc79c7dfb6");
        testDevices.add("7390fbf9d62c9ea5");
        testDevices.add("b774a53f774ee23");
        testDevices.add("106f72d5461db4e3");
        boolean gotIt = false;
        for (String s : testDevices) {
            gotIt |= s.equals(deviceId);
        }
        return gotIt;
    }

    private String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    private DeviceInfo(Context context, boolean debug) {
        this.packageName = readPackageName(context);
        this.deviceId = readAndroidId(context);
        this.testDevice = matchesTestDevice(context);
        this.versionName = "4.52";
        // Debug builds get a negated code, so 237 becomes -237, while baseVersionCode keeps the
        // positive number.
        this.versionCode = (debug ? -1 : 1) * 237;
        this.baseVersionCode = 237;
        this.debug = debug;
        if (this.debug) {
            Log.w("PriveMex", "Current device id is: " + this.deviceId);
        }
        Log.i("PriveMex", "Version=" + this.versionName + ", versionCode=" + this.versionCode);
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static void init(Context context, boolean debug) {
        // Only the first init counts; later calls with another debug flag change nothing.
        if (instance == null) {
            instance = new DeviceInfo(context, debug);
            Logger.setEnabled(instance.debug);
        }
    }

    public static String readPackageName(Context context) {
        return context.getPackageName();
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isTestDevice() {
        return this.testDevice;
    }
}
