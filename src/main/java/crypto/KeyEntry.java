package crypto;

/**
 * Pooled copy of a key event's action, key code and device.
 */
public class KeyEntry extends Attachable {
    int action;
    int keyCode;
    int deviceId;
}
