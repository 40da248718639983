/*
 * Thin wrappers over android.util.Log.i that turn numbers and booleans into strings, all gated by
 * one switch.
 */
package com.zaltetor.topmaster.utils;

import android.util.Log;

import com.zaltetor.topmaster.Application;

/**
 * log方法在此封装
 */

public class LogUtil {

    /**
     * Setting this to false silences every method here.
     */
    private static final boolean LOG = true;

    public static void i(String TAG, String string) {
        if (LOG)
            Log.i(TAG, string);
    }

    public static void i(String TAG, int i) {
        if (LOG)
            Log.i(TAG, i + "");
    }

    public static void i(String TAG, double i) {
        if (LOG)
            Log.i(TAG, i + "");
    }

    public static void i(String TAG, boolean i) {
        if (LOG)
            Log.i(TAG, i + "");
    }

    /**
     * With no tag given, the runtime class name of the Application instance is used.
     */
    public static void i(String message) {
        if (LOG)
            i(Application.getInstance().getClass().getName(), message);
    }

}
