/*
 * Base for loading drawables: subclasses draw with the shared paint and supply ValueAnimators that
 * change their fields and call invalidateSelf(). This class starts, stops and queries those
 * animators. start() builds them on first use, and stop() ends and drops them, so the next start()
 * rebuilds them from onCreateAnimators(). Sizes come from drawBounds, copied whenever the bounds
 * change.
 */
package com.zaltetor.topmaster.ui.Indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A loading animation drawn by AVLoadingIndicatorView: a drawable that runs its own animators
 * and redraws on every frame.
 */
public abstract class Indicator extends Drawable implements Animatable {
    /**
     * The one paint passed to every draw; white, filled and anti-aliased until setColor or
     * setAlpha change it.
     */
    private final Paint mPaint = new Paint();
    private ArrayList<ValueAnimator> mAnimators;
    private boolean mHasAnimators;
    protected Rect drawBounds = new Rect();

    public Indicator() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /** The animators; their update listeners must call invalidateSelf(). */
    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void start() {
        ensureAnimators();
        // The running check looks only at the first animator; if it has started, a second start()
        // does nothing.
        if (mAnimators == null || isStarted()) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
        // Requests a frame at once after the animators start.
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                // Only started animators lose their listeners and are ended; the whole list is
                // dropped below either way.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
            // Listeners were removed, so the next start() builds fresh animators.
            mAnimators = null;
            mHasAnimators = false;
        }
    }

    private void ensureAnimators() {
        if (!mHasAnimators) {
            mAnimators = onCreateAnimators();
            mHasAnimators = true;
        }
    }

    /**
     * Returns the first animator's state; an empty list counts as not started.
     */
    private boolean isStarted() {
        for (ValueAnimator animator : mAnimators) {
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        if (mAnimators == null) {
            return false;
        }
        // Also reports only the first animator; null or empty animators count as not running.
        for (ValueAnimator animator : mAnimators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Stores a copy, so later changes to the passed Rect do not move the drawing area.
        drawBounds = new Rect(bounds);
    }

    public int getWidth() {
        return drawBounds.width();
    }

    public int getHeight() {
        return drawBounds.height();
    }

    public int centerX() {
        return drawBounds.centerX();
    }

    public int centerY() {
        return drawBounds.centerY();
    }
}
