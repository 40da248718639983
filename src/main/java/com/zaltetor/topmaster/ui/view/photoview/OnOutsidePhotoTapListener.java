/*
 * Called with the ImageView when a tap misses the photo.
 */
package com.zaltetor.topmaster.ui.view.photoview;

import android.widget.ImageView;

/**
 * 点击图片以外区域监听
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
