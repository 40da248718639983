package com.zaltetor.topmaster.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cached files.
 */
public class DataCleanManager {

    /**
     * Deletes everything under the internal cache dir (/data/data/<package>/cache); the dir itself
     * stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the directory cannot be read.
            if (files == null) {
                return;
            }
            for (File item : files) {
                // Children are emptied first, because File.delete removes a directory only when it
                // is empty. Failed deletes are skipped silently.
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
                item.delete();
            }
        }
    }
}
