package com.zaltetor.topmaster.ui.view.photoview;

/**
 * 图片缩放改变监听
 */
public interface OnScaleChangedListener {
    /**
     * Callback for when the scale changes
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
