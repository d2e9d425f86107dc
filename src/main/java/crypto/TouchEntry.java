/*
 * Pooled record of one touch: action, integer position and the nanoTime taken when it was queued.
 */
package crypto;

public class TouchEntry extends Attachable {
    long timeNanos;
    int action;
    int x;
    int y;
}
