package com.zaltetor.topmaster.ui.view.photoview;

import android.widget.ImageView;

/**
 * 点击图片时的监听，仅当点击在图片上才会执行
 */
public interface OnPhotoTapListener {
    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     */
    void onPhotoTap(ImageView imageView, float x, float y);
}
