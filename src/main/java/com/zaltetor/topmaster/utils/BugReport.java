package com.zaltetor.topmaster.utils;

import android.util.Log;

/**
 * Reports exceptions that the app caught and went on from. No crash-report service is linked,
 * so the report goes to the log.
 */
public class BugReport {
    private static final String TAG = "BugReport";

    public static void postCatchedException(Throwable e) {
        // Logged at error level with the stack trace. Nothing is rethrown, so the caller carries
        // on.
        Log.e(TAG, "caught exception", e);
    }
}
