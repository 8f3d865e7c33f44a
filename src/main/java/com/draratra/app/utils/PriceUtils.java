/*
 * Wraps each double in a BigDecimal built from its Double.toString form and does one decimal
 * operation. Where a scale is given, the result is rounded HALF_UP, then turned back into a double
 * or a string.
 */
package com.draratra.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and coordinate arithmetic done in decimal, so 0.1 + 0.2 gives 0.3 and not
 * 0.30000000000000004. Doubles go through their shortest decimal form (BigDecimal.valueOf).
 */
public class PriceUtils {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        // E.g. multiply(1.1, 3) gives 3.3, while 1.1 * 3 in double arithmetic gives
        // 3.3000000000000003.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * a / b rounded half up to scale decimals; e.g. divide(1536, 1000, 2) is 1.54.
     */
    public static double divide(double a, double b, int scale) {
        // A b of 0 makes BigDecimal throw ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * value rounded half up to scale decimals.
     */
    public static double round(double value, int scale) {
        // HALF_UP applies to the decimal form: round(2.345, 2) is 2.35, and -2.345 rounds away
        // from zero to -2.35.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * value with exactly scale decimals, e.g. format(112.9, 3) is "112.900".
     */
    public static String format(double value, int scale) {
        // toPlainString never uses exponent notation, so very small values still print as digits.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * value with at most scale decimals and no trailing zeros, e.g. formatDecimal(112.9, 3) is
     * "112.9".
     */
    public static String formatDecimal(double value, int scale) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
        // stripTrailingZeros turns 0.000 into 0E-3, so zero is written plainly
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
