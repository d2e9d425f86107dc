/*
 * Static helpers built around one shared XorShiftRandom, plus comma joining and vector scaling.
 */
package crypto;

import dk.lantevik.airattack.game.XorShiftRandom;

public class RandomUtil {
    public static XorShiftRandom random = new XorShiftRandom();

    private RandomUtil() {
    }

    public static String join(Object... o)
    {
        StringBuffer result = new StringBuffer();
        // Commas go only between elements, so three items give "a,b,c".
        for (int i =0; i <o.length; i++){
            if (i> 0) result.append(",");
            result.append(o[i]);
        }
        return result.toString();
    }
    public static int nextInt(int upperLimit)
    {
        try {
            return random.nextInt(upperLimit);
        } catch (Exception e) {
            // The limit that was passed is added to the message, and the original exception is
            // kept as the cause.
            throw new RuntimeException("parameter: "+upperLimit,e);
        }
    }

    public static float nextFloat()
    {
        return random.nextFloat();
    }
    public static Point2DFloat scaleVector(float x, float y, float length) {
        float vLength = (float)Math.sqrt(x * x + y * y);
        // A zero vector returns the origin instead of dividing by zero.
        if (vLength == 0) {
            return new Point2DFloat(0,0);
        }
        // For (3, 4) scaled to length 10 the factor is 2, which gives (6, 8).
        float yScale = length / vLength;
        return new Point2DFloat(x * yScale, y * yScale);
    }

    public static int nextCentered(int upperLimit) {
        // An upper limit of 10 gives −5 to 4.
        return random.nextInt(upperLimit) - upperLimit / 2;
    }
}
