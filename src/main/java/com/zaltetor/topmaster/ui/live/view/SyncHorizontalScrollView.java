package com.zaltetor.topmaster.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that scrolls a partner view with it, so the header and the rows of the
 * optional list keep their columns aligned.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    /**
     * Each view has one partner. To link a header and its rows both ways, each must be set as the
     * other's partner.
     */
    private SyncHorizontalScrollView mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(SyncHorizontalScrollView view) {
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The getScrollX check stops the echo: when the partner scrolls back, this view is already
        // at l and does nothing.
        if (mView != null && mView.getScrollX() != l) {
            mView.scrollTo(l, t);
        }
    }
}
