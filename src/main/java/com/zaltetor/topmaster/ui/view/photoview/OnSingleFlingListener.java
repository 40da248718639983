package com.zaltetor.topmaster.ui.view.photoview;

import android.view.MotionEvent;

/**
 * 图片单指滑动监听
 */
public interface OnSingleFlingListener {
    /**
     * A callback to receive a notification when a single-finger fling event has occurred.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
