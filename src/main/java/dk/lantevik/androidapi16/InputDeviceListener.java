package dk.lantevik.androidapi16;

/**
 * Callbacks for input devices being added, changed or removed.
 */
public interface InputDeviceListener {
	/**
	 * Each callback gets the same deviceId that the platform InputManager passes.
	 */
	void onInputDeviceAdded(int deviceId);

	void onInputDeviceChanged(int deviceId);

	void onInputDeviceRemoved(int deviceId);
}
