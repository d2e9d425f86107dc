/*
 * Per-device flag read by joystick handling; ready starts true, so the first upward push can
 * launch.
 */
package crypto;

public class DeviceState {
    boolean ready = true;
    private final int deviceId;

    public DeviceState(int deviceId) {

        this.deviceId = deviceId;
    }
}
