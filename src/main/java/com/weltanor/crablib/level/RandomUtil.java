package com.weltanor.crablib.level;

import java.util.Random;

/**
 * Random helpers for levels and sprites. Bounds are inclusive on both ends.
 */
public final class RandomUtil {

    private static final Random random = new Random();

    /**
     * A value from min to max, both included; for example (0, 3) gives 0, 1, 2 or 3.
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * One entry of values, each equally likely.
     */
    public static int pick(int[] values) {
        return values[randomInRange(0, values.length - 1)];
    }
}
