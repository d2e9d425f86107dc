/*
 * Accumulates timing samples for one named measurement, keeping the total, the count and the
 * maximum in nanoseconds, and orders entries by a priority fixed at construction.
 */
package crypto;

class TimingEntry implements Comparable {
    final String name;
    final double priority;
    long totalNanos;
    long count;
    long maxNanos;

    public int compareTo(Object other) {
        return this.compareByPriority((TimingEntry)other);
    }

    public TimingEntry(String name, double priority) {
        this.name = name;
        this.priority = priority;
    }

    public void addSample(long timeTakenNanos) {
        this.totalNanos += timeTakenNanos;
        if(timeTakenNanos > this.maxNanos) {
            this.maxNanos = timeTakenNanos;
        }

        ++this.count;
    }

    public String toString() {
        // Example: 3 samples totaling 30,000,000 ns give avg 10ms and fps 100. With count 0 the
        // average is NaN and the fps prints as 0.
        float averageTimeTakenMillis = (float)this.totalNanos / 1000000.0F / (float)this.count;
        return this.name + ", count: " + this.count + ", avg time: " + averageTimeTakenMillis + "ms, max: " + (float)this.maxNanos / 1000000.0F + "ms (fps: " + (int)(1000.0F / averageTimeTakenMillis) + ")";
    }

    public int compareByPriority(TimingEntry other) {
        // Lower priority sorts first; comparing with < and > keeps fractional differences such as
        // 0.2 versus 0.5.
        return this.priority < other.priority?-1:(this.priority > other.priority?1:0);
    }
}
