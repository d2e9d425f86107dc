/*
 * Static float helpers: rounding to significant digits, clamping that accepts its bounds in either
 * order, linear mapping between two Vector2 points (x as input, y as output) with an optional
 * clamp first, weighted random index selection and a three-way max.
 */
package crypto;

import java.util.Random;

public class MathUtils {
    public MathUtils() {
    }

    /**
     * Rounds to a given number of significant figures using exponent = digits -
     * ceil(log10(|value|)). Example: 1234.5 with 2 digits gives ceil(3.09) = 4, exponent -2, scale
     * 0.01, round(12.345) = 12, and 12 / 0.01 = 1200. Zero, NaN and infinities are returned
     * unchanged.
     */
    public static float roundToDecimals(float value, int digits) {
        if(value != 0.0F && !Float.isNaN(value) && !Float.isInfinite(value)) {
            double magnitude = value < 0.0F?(double)(-value):(double)value;
            int exponent = digits - (int)(float)Math.ceil((double)((float)Math.log10(magnitude)));
            float scale = (float)Math.pow(10.0D, (double)exponent);
            // With 0 digits the result is the sign divided by scale, e.g. 1234.5 gives exponent -4
            // and therefore 10000.
            return (float)(digits != 0?Math.round(scale * value):(value > 0.0F?1:-1)) / scale;
        } else {
            return value;
        }
    }

    public static final float clamp(float value, float min, float max) {
        // Reversed bounds are swapped by the recursive call; the exception branch is reached only
        // when both comparisons are false, which happens when min or max is NaN.
        if(min <= max) {
            if(value < min) {
                value = min;
            } else if(value > max) {
                value = max;
            }

            return value;
        } else if(min > max) {
            return clamp(value, max, min);
        } else {
            throw new IllegalArgumentException("Rounded value=" + roundToDecimals(value, 1) + ", min=" + roundToDecimals(min, 1) + ", max=" + roundToDecimals(max, 1));
        }
    }

    public static float clampAndMap(float value, Vector2 from, Vector2 to) {
        // Clamping to the two x values first keeps the result between from.y and to.y.
        return mapRange(clamp(value, from.getX(), to.getX()), from, to);
    }

    public static float mapRange(float value, Vector2 from, Vector2 to) {
        // Example: from (0, 10), to (10, 20), value 5 gives fraction 0.5 and result 15; equal x
        // values divide by zero and give NaN or infinity.
        float fraction = (value - from.getX()) / (to.getX() - from.getX());
        float mapped = (to.getY() - from.getY()) * fraction + from.getY();
        return mapped;
    }

    public static int pickWeighted(int[] weights, Random random) {
        float total = 0.0F;

        int i;
        for(i = 0; i < weights.length; ++i) {
            if(weights[i] < 0) {
                throw new IllegalStateException("negative weight not allowed");
            }

            total += (float)weights[i];
        }

        // Example: weights {1, 0, 3} total 4; a target of 2.0 sees running sums 1, 1 and 4 and
        // returns index 2. A zero weight is skipped unless the target equals the sum before it,
        // e.g. index 0 when nextFloat returns 0.
        float target = random.nextFloat() * total;
        float cumulative = 0.0F;

        for(i = 0; i < weights.length; ++i) {
            cumulative += (float)weights[i];
            if(cumulative >= target) {
                return i;
            }
        }

        // Reached only for an empty array, because there no loop runs; all-zero weights return
        // index 0, since 0 >= 0.
        throw new IllegalStateException("Unable to select random weigthed number, input array size: " + weights.length);
    }

    public static int max3(int first, int second, int third) {
        return Math.max(Math.max(first, second), third);
    }
}
