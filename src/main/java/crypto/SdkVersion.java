/*
 * Captures the device's Android API level from Build.VERSION.SDK_INT once, when the class is
 * initialized.
 */
package crypto;

import android.os.Build;

public class SdkVersion {

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
