/*
 * Holds process-wide static share parameters and a result code that starts at 10.
 */
package com.zaltetor.topmaster.utils;

public class WXUtils {
    //分享类型
    public static String type = "";
    public static String id = "";
    public static String teacherId = "";

    //结果返回码
    public static int errCode = 10;
}
