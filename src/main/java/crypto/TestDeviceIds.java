package crypto;

import com.google.android.gms.ads.AdRequest;

/**
 * Marks the devices that get test ads only.
 */
public class TestDeviceIds {

    /**
     * Only the emulator is marked here, so real devices get live ads.
     */
    public static void addTestDevices(AdRequest.Builder builder) {
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
    }
}
