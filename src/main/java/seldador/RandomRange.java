/*
 * Draws uniform random values from a non-negative range using one shared Random, after checking
 * the bounds through Preconditions.
 */
package seldador;

import java.util.Random;

public class RandomRange {
    public static final Random random = new Random();

    public static double randomDouble(double start, double end) {
        Preconditions.checkArgument(end >= start, "Start value must be smaller or equal to end value.");
        Preconditions.checkArgument(start >= 0.0, "Both range values must be non-negative.");
        if (start == end) {
            return start;
        }
        // nextDouble lies in [0, 1), so the result lies in [start, end); for example, 2.0 to 4.0
        // with a draw of 0.5 gives 3.0.
        return start + ((end - start) * random.nextDouble());
    }

    public static long randomLong(long start, long end) {
        Preconditions.checkArgument(end >= start, "Start value must be smaller or equal to end value.");
        Preconditions.checkArgument(start >= 0L, "Both range values must be non-negative.");
        if (start == end) {
            return start;
        }
        // Truncates the double draw, so a range of 5 to 8 normally yields 5, 6 or 7.
        return (long) randomDouble(start, end);
    }
}
