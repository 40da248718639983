package com.zaltetor.topmaster.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes files to external storage.
 */
public class FileHelper {

    /**
     * Writes data to <external storage>/dirName/fileName, replacing an older file of that name,
     * and returns the file.
     */
    public static File writeFile(byte[] data, String dirName, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            // An existing file of the same name is truncated and overwritten.
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            // A failed write is only logged. The same File is returned either way, and may be
            // missing or partial.
            Log.e("FileHelper", "write " + file + " failed", e);
        } finally {
            // Closed in finally, so the descriptor is released on failure too.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
