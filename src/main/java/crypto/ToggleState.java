/*
 * Process-wide singleton holding an enabled flag, initially true, and a volatile ready flag,
 * initially false; only ready has a reader.
 */
package crypto;

public class ToggleState {
    private static final ToggleState shared = new ToggleState();
    private boolean enabled;
    private volatile boolean ready;

    public static ToggleState getShared() {
        return shared;
    }

    private ToggleState() {
        this.ready = false;
        this.enabled = true;
    }

    public boolean isReady() {
        return this.ready;
    }
}
