package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

/**
 * A modal "uploading" dialog shown while a post and its pictures are sent. The caller (or
 * ImageLoader after the upload) dismisses it.
 */
public class UploadImageDialog {

    /**
     * Shown while a post with pictures is uploaded.
     */
    public static AlertDialog showDialog(Activity activity) {
        return show(activity, "正在上传，请稍候…");
    }

    /**
     * Shown while a comment is sent.
     */
    public static AlertDialog showContentDialog(Activity activity) {
        return show(activity, "正在提交，请稍候…");
    }

    /**
     * activity must still be showing; a finished activity has no window token and show() throws.
     */
    private static AlertDialog show(Activity activity, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upload_image, null);
        TextView tv_upload_msg = (TextView) view.findViewById(R.id.tv_upload_msg);
        tv_upload_msg.setText(msg);
        // Not cancelable: back and outside taps cannot close it, so every path of the upload must
        // dismiss the returned dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
