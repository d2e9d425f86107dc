/*
 * Pooled record of one motion sample: position and event time in milliseconds.
 */
package crypto;

public class MotionEntry extends Attachable {
    float x;
    float y;
    long timeMillis;
}
