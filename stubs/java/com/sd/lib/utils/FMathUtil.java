package com.sd.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Stub for com.sd utils: decimal arithmetic. */
public class FMathUtil
{
    public static double divide(double value1, double value2, int scale)
    {
        return BigDecimal.valueOf(value1).divide(BigDecimal.valueOf(value2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
