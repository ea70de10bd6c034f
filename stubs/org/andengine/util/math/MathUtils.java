// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
    private static final Random RANDOM = new Random();

    /** Both bounds are included. */
    public static int random(final int pMin, final int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }
}
