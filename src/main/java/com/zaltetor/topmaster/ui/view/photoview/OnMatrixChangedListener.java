package com.zaltetor.topmaster.ui.view.photoview;

import android.graphics.RectF;

/**
 * 矩阵改变监听，Matrix改变时在主线程回调
 */
public interface OnMatrixChangedListener {
    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     */
    void onMatrixChanged(RectF rect);
}
