/*
 * Shows a drawable through an image matrix built from two parts: a base matrix that fits the
 * drawable centred in the padded view, and a supplementary matrix holding the user's zoom and pan.
 * A scale detector, a gesture detector and onTouchEvent's own drag tracking each edit the
 * supplementary matrix, and checkAndDisplayMatrix then corrects its translation and applies base
 * followed by supplementary. Changing the drawable or the view's frame discards the zoom and
 * recomputes the fit.
 */
package com.zaltetor.topmaster.ui.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view for looking at a photo: the photo is fitted to the view, pinch or double tap
 * zooms it (1x to 3x), a drag moves a zoomed photo, and a single tap is a click.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {
    /**
     * Scales are relative to the fitted size, so 1 is the photo fitted in the view; double tap
     * goes to MID_SCALE and pinching stops growing at MAX_SCALE, both 3.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 3.0f;
    private static final float MAX_SCALE = 3.0f;

    /** Fits the drawable into the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and drag on top of the base. */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Set once a move passes the 8px slop and reset on each new down, so a tap with a little
     * jitter is not a drag.
     */
    private boolean mDragging;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The matrix given to setImageMatrix is only applied when the scale type is MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                PhotoView.this.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes without a second tap, so a double
                // tap does not also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 3x zooms to 3x around the tap point; at 3x or above it returns to 1x
                // around the centre. setScale replaces the whole supplementary matrix, so any
                // earlier pan is dropped.
                if (scale < MID_SCALE) {
                    setScale(MID_SCALE, e.getX(), e.getY());
                } else {
                    setScale(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                PhotoView.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of position or size refits, since resetMatrix also discards the
        // user's zoom.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    // At 1x a scrolling parent may take the gesture over; once zoomed, this view
                    // keeps it so drags pan the photo.
                    getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // No drag while pinching or with more than one finger down; the last touch is
                // still updated below, so lifting a finger does not make the photo jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = event.getX() - mLastTouchX;
                    float dy = event.getY() - mLastTouchY;
                    if (!mDragging) {
                        // A move of 6 by 6 gives about 8.49 and starts the drag; 5 by 5, about
                        // 7.07, does not.
                        mDragging = Math.hypot(dx, dy) > 8;
                    }
                    if (mDragging) {
                        onDrag(dx, dy);
                    }
                }
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Pinching can take the scale down to around 0.5x; on lift it snaps back to 1x
                // around the centre.
                if (getScale() < MIN_SCALE) {
                    setScale(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Pan, then clamp: at 1x the fitted photo is no larger than the view on either axis, so
        // checkAndDisplayMatrix re-centres it and the drag has no effect.
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    /** A fling ends the drag where it is; a photo does not glide on. */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        checkAndDisplayMatrix();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Growing is allowed only below 3x and shrinking only above 0.5x, checked before the step,
        // so one step can pass the limit: 2.9 with factor 1.1 gives 3.19.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // Length of the matrix's x axis; with no rotation MSKEW_Y is 0 and this is just MSCALE_X.
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    public void setScale(float scale, float focalX, float focalY) {
        mSuppMatrix.setScale(scale, scale, focalX, focalY);
        checkAndDisplayMatrix();
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Before layout, or with a drawable of no intrinsic size, the identity matrix is used.
        if (d == null || viewWidth <= 0 || viewHeight <= 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(mBaseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER keeps the aspect ratio: a 2000x1000 drawable in a 1000x1000 view scales by 0.5 to
        // 1000x500 and is moved down 250.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /** Keeps the photo on screen: centred when smaller than the view, edge to edge when larger. */
    private void checkAndDisplayMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        float height = mDisplayRect.height();
        float width = mDisplayRect.width();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float deltaX = 0;
        float deltaY = 0;
        // Per axis, a photo no larger than the view is centred, e.g. view 1000 and photo 500 with
        // top 100 give deltaY 150; a larger one is pulled back only when a gap shows at an edge.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - mDisplayRect.top;
        } else if (mDisplayRect.top > 0) {
            deltaY = -mDisplayRect.top;
        } else if (mDisplayRect.bottom < viewHeight) {
            deltaY = viewHeight - mDisplayRect.bottom;
        }
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - mDisplayRect.left;
        } else if (mDisplayRect.left > 0) {
            deltaX = -mDisplayRect.left;
        } else if (mDisplayRect.right < viewWidth) {
            deltaX = viewWidth - mDisplayRect.right;
        }
        // The correction goes into the supplementary matrix, so it holds for later gestures and
        // not just this frame.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getDrawMatrix());
    }
}
