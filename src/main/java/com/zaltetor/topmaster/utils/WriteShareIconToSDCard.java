/*
 * A thread that, when run, decodes a drawable resource from the activity and writes it to a fixed
 * file at the root of external storage. It writes only if that file does not already exist.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;

public class WriteShareIconToSDCard extends Thread {

    private Handler handler;
    private Activity mActivity;
    private int drawableId;

    public WriteShareIconToSDCard(Activity activity, int drawableId) {
        this.mActivity = activity;
        this.drawableId = drawableId;
    }

    public WriteShareIconToSDCard(Activity activity, int drawableId, Handler handler) {
        this.mActivity = activity;
        this.drawableId = drawableId;
        this.handler = handler;
    }

    @Override
    public void run() {

        // The file name is fixed, so once the file exists later runs skip the write, and a
        // different drawableId does not change it.
        File appDir = new File(Environment.getExternalStorageDirectory(), "caihongLauncher.jpg");
        FileOutputStream fos = null;
        Bitmap pic;

        try {
            if (!appDir.exists()) {
                appDir.createNewFile();
                pic = BitmapFactory.decodeResource(mActivity.getResources(), drawableId);
                fos = new FileOutputStream(appDir);
                // The bytes are encoded as PNG whatever the file's extension, and PNG encoding
                // ignores the quality value of 100.
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                fos.flush();
                fos.close();

            }
        } catch (Throwable t) {
            // Any failure, such as unavailable storage or a write error, is only printed, and the
            // thread ends without notifying the caller.
            t.printStackTrace();
        }
    }
}
