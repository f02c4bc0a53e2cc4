package com.sd.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stub for the com.sd utils library (not served by any registry): decimal arithmetic.
 */
public class FMathUtil
{
    /**
     * value1 / value2 rounded half up to scale decimals; a zero divisor throws ArithmeticException.
     */
    public static double divide(double value1, double value2, int scale)
    {
        return BigDecimal.valueOf(value1).divide(BigDecimal.valueOf(value2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
