/*
 * Weak reference to a throwable that compares by the referent's identity, so it can serve as a map
 * key without keeping the throwable alive.
 */
package crypto;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class IdentityWeakReference extends WeakReference<Throwable> {
    private final int identityHash;

    public IdentityWeakReference(Throwable mainExc, ReferenceQueue<Throwable> queue) {
        super(mainExc, queue);
        if(mainExc == null) {
            throw new NullPointerException("The referent cannot be null");
        } else {
            // The identity hash is captured up front, so hashCode stays unchanged after the
            // referent is collected.
            this.identityHash = System.identityHashCode(mainExc);
        }
    }

    @Override
    public final boolean equals(Object another) {
        if(another != null && another.getClass() == this.getClass()) {
            if(this == another) {
                return true;
            } else {
                IdentityWeakReference that = (IdentityWeakReference)another;
                // Distinct references are equal only when their hashes match and get returns the
                // same object. A cleared reference still equals itself through the check above,
                // which lets the cache remove it.
                return this.identityHash == that.identityHash && this.get() == that.get();
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
