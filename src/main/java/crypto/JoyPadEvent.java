/*
 * Pooled snapshot of one gamepad sample: both sticks, both triggers and the source device.
 */
package crypto;

public class JoyPadEvent extends Attachable {
    float axisX;
    float axisY;
    float rightX;
    float rightY;
    float rightTrigger;
    float leftTrigger;
    int deviceId;
}
