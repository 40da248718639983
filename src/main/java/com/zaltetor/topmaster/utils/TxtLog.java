/*
 * Writes each message to logcat under the tag TxtLog and also appends it, with a timestamp, to a
 * cache-dir file. The method is synchronized on the class, so concurrent callers write whole lines
 * one at a time.
 */
package com.zaltetor.topmaster.utils;

import android.util.Log;

import com.zaltetor.topmaster.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends a line of info, with its time, to log.txt in the app's cache dir.
 */
public class TxtLog {
    private static final String TAG = "TxtLog";

    public static synchronized void setInfo(String info) {
        // Prepending "" turns a null info into the text "null".
        Log.i(TAG, "" + info);
        File file = new File(Application.getInstance().getCacheDir(), "log.txt");
        FileWriter writer = null;
        try {
            // The true flag opens the file for appending, so lines pile up across calls; the file
            // is created if absent.
            writer = new FileWriter(file, true);
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                    + " " + info + "\n");
        } catch (IOException e) {
            // A failed write is only logged; the caller never sees it.
            Log.e(TAG, "write failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
