/*
 * One call builds the toast from context, text and duration and shows it at once.
 */
package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast.
 */
public class ToastUtil {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
