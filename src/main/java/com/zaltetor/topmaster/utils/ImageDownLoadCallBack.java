/*
 * Receives a downloaded image as a File or Bitmap, or a failure.
 */
package com.zaltetor.topmaster.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片下载完成回调接口
 */
public interface ImageDownLoadCallBack {
    public void onDownLoadSuccess(File file);

    public void onDownLoadSuccess(Bitmap bitmap);

    public void onDownLoadFailed();
}
