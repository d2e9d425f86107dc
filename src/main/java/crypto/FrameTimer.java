/*
 * Collects frame timing in static fields. recordFrame takes one nanosecond timestamp per frame and
 * builds running totals, a 5-frame window and a squared-overrun sum. getSummary formats these as
 * frames-per-second figures.
 */
package crypto;

public class FrameTimer {
    private static long totalNanos;
    private static long lastNanos;
    private static long frameCount;
    private static long maxDelta;
    private static long sumDelta;
    private static long sampleCount;
    private static long jitterSum;
    private static String summary = "";
    public static void recordFrame(long nowNanos)
    {
        // The first call after start only stores the timestamp, because no delta exists yet.
        if (lastNanos > 0)
        {
            long nanosDelta = nowNanos - lastNanos;
            totalNanos += nanosDelta;
            ++frameCount;
            // A full window is cleared only when the next frame arrives, so getSummary sees 5
            // samples only between those two calls.
            if (sampleCount==5) {
                sampleCount = 0;
                maxDelta = 0;
                sumDelta = 0;
            }
            // The threshold is 40 ms. A 50 ms frame adds 10² = 100 to jitterSum.
            long nanoshift = 8000 / 200;

            long deltaDeviation = (Math.max(0, nanosDelta / 1000000l - nanoshift));
            jitterSum+= deltaDeviation * deltaDeviation;

            maxDelta = Math.max(maxDelta, nanosDelta);
            sumDelta+=nanosDelta;
            sampleCount++;
        }
        lastNanos = nowNanos;
    }


    public static String getSummary() {
        // The summary is rebuilt only while the window is full, otherwise the previous string is
        // returned. m is the fps of the slowest frame, cavg is the window's average fps, AVG is
        // the overall fps, and spread is the mean squared overrun.
        if (sampleCount==5) {
            summary =""+
                     "m"+
                     (1000000000l / maxDelta)+
                    ",cavg" +
                    (sampleCount * 1000000000l/ sumDelta) +
                    ",AVG:"+
                    frameCount * 1000000000l / totalNanos +
                        ",spread:"+
                    (jitterSum / frameCount);
        }
        return summary;
    }

    public static void reset() {
        totalNanos=0;
        frameCount =0 ;
        maxDelta=0;
        sumDelta=0;
        sampleCount=0;
        jitterSum=0;
        // Starting from the current time, rather than zero, means the next frame is measured from
        // the reset.
        lastNanos = System.nanoTime();
    }
}
