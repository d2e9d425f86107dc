/*
 * Adapts the platform InputManager listener to the app's own InputDeviceListener interface,
 * passing each added, changed or removed device id through unchanged.
 */
package dk.lantevik.androidapi16;

import android.annotation.TargetApi;
import android.hardware.input.InputManager;

/**
 * Forwards the platform input device callbacks to an {@link InputDeviceListener}.
 */
@TargetApi(16)
class InputManagerCompat$InputDeviceListenerV16 implements InputManager.InputDeviceListener {
	/**
	 * Set once in the constructor; all three callbacks forward to this same listener with the same
	 * device id.
	 */
	private final InputDeviceListener listener;

	InputManagerCompat$InputDeviceListenerV16(InputDeviceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
		listener.onInputDeviceAdded(deviceId);
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {
		listener.onInputDeviceChanged(deviceId);
	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		listener.onInputDeviceRemoved(deviceId);
	}
}
