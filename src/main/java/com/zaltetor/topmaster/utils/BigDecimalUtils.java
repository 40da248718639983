package com.zaltetor.topmaster.utils;

import java.math.BigDecimal;

/**
 * 大数据转换工具类
 */
public class BigDecimalUtils {

    /**
     * 将Double 型截断为小数点后指定位数的Double型
     *
     * @param d      任意位小数
     * @param length 位数
     * @return 指定位数的小数
     */
    public static double decimalPointTwo(double d, int length) {
        // valueOf goes through the double's shortest string form, so 2.675 stays 2.675 rather than
        // 2.67499...
        BigDecimal bd = BigDecimal.valueOf(d);
        // Truncates toward zero, e.g. (2.679, 2) gives 2.67 and (-2.679, 2) gives -2.67. A
        // negative length truncates to the left of the point.
        double returnValue = bd.setScale(length, BigDecimal.ROUND_DOWN).doubleValue();
        return returnValue;
    }
}
