/*
 * Wraps an indicator animation in a view: the view registers itself as the indicator's callback,
 * gives it the padded content area as bounds and draws it in onDraw. The animation runs only while
 * the view is visible and attached, and setIndicator, show, hide and the visibility and attach
 * callbacks start or stop it to keep that true. Without a size from the parent, the view asks for
 * 48dp plus padding.
 */
package com.zaltetor.topmaster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zaltetor.topmaster.ui.Indicator.BallClipRotateIndicator;
import com.zaltetor.topmaster.ui.Indicator.Indicator;

/**
 * A loading spinner that draws an Indicator animation; show() and hide() switch it on and off.
 */
public class AVLoadingIndicatorView extends View {
    /**
     * Size in dp that onMeasure asks for; at density 2 it becomes 96px before padding is added.
     */
    private static final int DEFAULT_SIZE = 48;
    private Indicator mIndicator;
    private int mIndicatorColor = Color.GRAY;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setIndicator(new BallClipRotateIndicator());
    }

    public void setIndicator(Indicator d) {
        // Setting the same indicator again does nothing, so a running animation is not restarted.
        if (mIndicator != d) {
            if (mIndicator != null) {
                // The old indicator is detached and stopped so it no longer asks this view to
                // redraw.
                mIndicator.setCallback(null);
                mIndicator.stop();
            }
            mIndicator = d;
            if (d != null) {
                d.setCallback(this);
                d.setColor(mIndicatorColor);
                // Bounds are the view minus its padding; before layout the width and height are 0,
                // and onSizeChanged sets the bounds again.
                d.setBounds(getPaddingLeft(), getPaddingTop(),
                        getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                // isAttachedToWindow is false while the constructor runs, so for the default
                // indicator the first start comes from onAttachedToWindow.
                if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                    d.start();
                }
            }
            postInvalidate();
        }
    }

    /** Shows the spinner and starts its animation. */
    public void show() {
        setVisibility(VISIBLE);
        if (mIndicator != null) {
            mIndicator.start();
        }
    }

    /** Stops the animation and hides the spinner. */
    public void hide() {
        if (mIndicator != null) {
            mIndicator.stop();
        }
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the indicator here is what lets its redraw requests pass through
        // invalidateDrawable.
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (verifyDrawable(dr)) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mIndicator != null) {
            mIndicator.setBounds(getPaddingLeft(), getPaddingTop(),
                    w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (DEFAULT_SIZE * density);
        // resolveSize keeps the wanted size unless the spec is EXACTLY or a smaller AT_MOST; e.g.
        // 96px plus 8px padding under AT_MOST 80 gives 80.
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mIndicator == null) {
            return;
        }
        // isShown also checks the ancestors, so a hidden parent stops the animation even while
        // this view is VISIBLE.
        if (visibility == VISIBLE && isShown()) {
            mIndicator.start();
        } else {
            mIndicator.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIndicator != null && getVisibility() == VISIBLE) {
            mIndicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mIndicator != null) {
            mIndicator.stop();
        }
        super.onDetachedFromWindow();
    }
}
