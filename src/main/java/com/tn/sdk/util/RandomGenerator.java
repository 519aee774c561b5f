/*
 * Builds strings of random decimal digits from one shared SecureRandom.
 */
package com.tn.sdk.util;

import java.security.SecureRandom;

public class RandomGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * n 位随机数字串（可以 0 开头）
     */
    public static String getRandomNumber(int n) {
        // A negative n throws NegativeArraySizeException here; n = 0 gives an empty string.
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
