/*
 * A static-only holder; its private constructor blocks instances.
 */
package app.util;

/** Number helpers of the drawing code (AlphaPaint). */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The value bounded to [min, max]. */
    public static int clamp(int value, int min, int max) {
        // When min is above max, min wins: clamp(5, 10, 0) gives 10.
        return Math.max(min, Math.min(max, value));
    }
}
