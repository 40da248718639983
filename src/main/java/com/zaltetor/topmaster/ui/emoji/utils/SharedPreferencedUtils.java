/*
 * Reads and writes int values in the private "emotion_config" preferences file. getInteger returns
 * defValue for a key never stored, and setInteger uses apply, so the write finishes in the
 * background.
 */
package com.zaltetor.topmaster.ui.emoji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the emoji panel kept in their own preferences file.
 */
public class SharedPreferencedUtils {
    private static final String FILE_NAME = "emotion_config";

    public static void setInteger(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }
}
