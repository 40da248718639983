/*
 * Callbacks for drag offsets, flings with start and velocity, and focused scaling.
 */
package com.zaltetor.topmaster.ui.view.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
