/*
 * Shared mutable holder of string values, a lock object and an atomic changed flag that
 * FlagObserver sets.
 */
package crypto;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagState {

    public HashMap<String, String> values = new HashMap<String, String>();
    public Object lock = new Object();
    public AtomicBoolean changed = new AtomicBoolean(false);
}
