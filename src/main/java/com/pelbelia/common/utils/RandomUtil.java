/*
 * Draws random ints below a bound from one shared generator.
 */
package com.pelbelia.common.utils;

import java.util.Random;

public class RandomUtil {

    private static final Random sRandom = new Random();

    public static int nextInt(int bound) {
        // bound must be above zero; results run from 0 to bound minus one.
        return sRandom.nextInt(bound);
    }
}
