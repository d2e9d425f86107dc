/*
 * Maps each main throwable, by identity, to a synchronized Vector of suppressed throwables while
 * holding the main throwable only weakly. Each lookup first drops entries whose throwables were
 * collected, then returns the existing list or atomically installs a new one.
 */
package crypto;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedExceptionCache {
    private final ConcurrentHashMap<IdentityWeakReference, List<Throwable>> suppressedByException = new ConcurrentHashMap<IdentityWeakReference, List<Throwable>>(16, 0.75F, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue();

    public final List<Throwable> getSuppressedList(Throwable mainExc, boolean retry) {
        // Stored keys are registered on the queue and get enqueued once their throwable is
        // collected; removing them here keeps dead keys from piling up in the map.
        for(Reference ref = this.referenceQueue.poll(); ref != null; ref = this.referenceQueue.poll()) {
            this.suppressedByException.remove(ref);
        }

        // The probe key is given no queue, so it is never enqueued after use; only keys that are
        // actually stored are registered.
        IdentityWeakReference key = new IdentityWeakReference(mainExc, (ReferenceQueue)null);
        List cached = (List)this.suppressedByException.get(key);
        if(cached != null) {
            return cached;
        } else {
            Vector newList = new Vector(2);
            IdentityWeakReference identityRef = new IdentityWeakReference(mainExc, this.referenceQueue);
            // putIfAbsent settles races: if another thread stored a list first, that list is
            // returned and the new one is discarded.
            cached = this.suppressedByException.putIfAbsent(identityRef, newList);
            return cached == null?newList:cached;
        }
    }
}
