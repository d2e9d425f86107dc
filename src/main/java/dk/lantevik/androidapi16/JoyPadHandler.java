package dk.lantevik.androidapi16;

import android.view.InputDevice;
import android.view.MotionEvent;

import crypto.SdkVersion;

/**
 * Compatibility class for joypad features.
 */
public class JoyPadHandler {
    /**
     * Deadzone for the joy pads on inputs.
     */
    private static final float MINIMUM_FLAT = 0.175f;

    /**
     * @param event motion event to check
     * @return true, if we should handle this motion event.
     */
    public static boolean shouldHandleEvent(MotionEvent event) {
    	return (SdkVersion.sdkInt >= 16)
    	        && ((event.getSource() & InputDevice.SOURCE_JOYSTICK)
                    == InputDevice.SOURCE_JOYSTICK) &&
    	                    event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Get the centered value of an axis of the motion event.
     * @param ev motion event
     * @param mask axis to read
     * @param historyPos index of historical event, -1 for current position
     * @return axis value if it is not inside the dead zone radius
     */
    public static float getCenteredAxis(final MotionEvent ev, final int mask, final int historyPos) {
        // Assumes the event has a device; getDevice may return null for synthetic events.
        final InputDevice inputDevice = ev.getDevice();

        final InputDevice.MotionRange range = inputDevice.getMotionRange(mask, ev.getSource());
        // A null range means the device does not report this axis, so the result is 0.
        if (range != null) {
            // Use the maximum of the flat radius and a small constant
            // as the dead zone.
            final float flat = Math.max(range.getFlat(), MINIMUM_FLAT);
            // A negative historyPos reads the current value, otherwise the historical sample at
            // that index.
            final float value = historyPos < 0 ? ev.getAxisValue(mask) :
                ev.getHistoricalAxisValue(mask, historyPos);
            // Values inside the dead zone give 0; with a flat of 0.1 the minimum of 0.175 still
            // applies, so 0.15 gives 0 and 0.2 is kept.
            return Math.abs(value) > flat ? value : 0;
        }
        return 0;
    }
}
