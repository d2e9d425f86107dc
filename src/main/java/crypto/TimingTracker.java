/*
 * Static profiler: a caller takes a start time with now() and later passes it to record with a
 * name and a priority. record adds the elapsed nanoseconds to that name's TimingEntry, creating
 * the entry on first use, and returns a fresh timestamp that can start the next measurement.
 * printReport prints every entry to standard output in ascending priority, then the total time
 * record itself spent.
 */
package crypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TimingTracker {
    /**
     * Unsynchronized map shared by all callers; entries are never removed.
     */
    private static Map<String, TimingEntry> entries = new HashMap();
    private static long totalLoggingNanos;

    private TimingTracker() {
    }

    public static long now() {
        return System.nanoTime();
    }

    public static long record(long startTime, String name, double priority) {
        long nanoTime = System.nanoTime();
        long endTime = nanoTime - startTime;
        TimingEntry entry = entries.get(name);
        // The priority is used only when the entry is created; later calls with a different
        // priority for the same name leave it unchanged.
        if(entry == null) {
            entry = new TimingEntry(name, priority);
            entries.put(name, entry);
        }

        entry.addSample(endTime);
        // The bookkeeping time is measured apart from the sample, and returning the later
        // timestamp lets chained measurements exclude it too.
        long nanoTimeAfterThis = System.nanoTime();
        long timeTakenLogging = nanoTimeAfterThis - nanoTime;
        totalLoggingNanos += timeTakenLogging;
        return nanoTimeAfterThis;
    }

    public static void printReport() {
        ArrayList entriesSortedByPriority = new ArrayList(entries.size());
        entriesSortedByPriority.addAll(entries.values());
        Collections.sort(entriesSortedByPriority);
        Iterator iter = entriesSortedByPriority.iterator();

        while(iter.hasNext()) {
            TimingEntry key = (TimingEntry)iter.next();
            System.out.println(key.toString());
        }

        System.out.println("Time spent logging: " + (float)totalLoggingNanos / 1000000.0F + "ms");
        System.out.flush();
    }
}
