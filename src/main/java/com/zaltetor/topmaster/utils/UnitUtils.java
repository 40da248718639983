package com.zaltetor.topmaster.utils;

import java.math.BigDecimal;

/**
 * Number texts for the quote screens.
 */
public class UnitUtils {

    /**
     * value rounded half-up to two decimals, e.g. 12.345f gives "12.35".
     */
    public static String getTwoDecimal(float value) {
        // BigDecimal cannot parse Float.toString's "NaN" or "Infinity", so those show as "--".
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "--";
        }
        // Going through Float.toString rounds the printed 12.345, not the float's exact binary
        // value, which can lie just below the half.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The unit for a volume: "亿手" from 10^8, "万手" from 10^4, else "手".
     */
    public static String getVolUnit(float num) {
        if (num >= 100000000f) {
            return "亿手";
        } else if (num >= 10000f) {
            return "万手";
        }
        return "手";
    }
}
