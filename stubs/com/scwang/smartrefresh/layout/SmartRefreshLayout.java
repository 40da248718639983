/*
 * Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.SmartRefreshLayout
 * (the pull-to-refresh library is not served by any registry here). A small working container:
 * a vertical LinearLayout around the content (and an optional ClassicsHeader) that keeps its flags
 * and listeners. Pulling the content down past the trigger distance while it is at its top calls
 * OnRefreshListener.onRefresh; pulling it up while it is at its bottom calls
 * OnLoadmoreListener.onLoadmore. autoRefresh()/autoLoadmore() start the same from code.
 * finishRefresh/finishLoadmore end them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Smart refresh layout
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /** Header height of the real library, in dp; the pull needed is this times the trigger rate. */
    private static final float HEADER_HEIGHT_DP = 100;
    /** The content follows the finger at half speed, as in the real library. */
    private static final float DRAG_RATE = 0.5f;

    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = true;
    private boolean mEnableNestedScroll = false;
    private boolean mEnableOverScrollDrag = true;
    private boolean mEnableOverScrollBounce = true;
    private float mHeaderTriggerRate = 1f;

    private boolean mRefreshing;
    private boolean mLoading;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private ClassicsHeader mRefreshHeader;

    private final int mTouchSlop;
    private float mDownY;
    /** 0: no pull; 1: pulling down to refresh; -1: pulling up to load more. */
    private int mPulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                mRefreshHeader = (ClassicsHeader) getChildAt(i);
                break;
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = new ClassicsHeader(getContext());
            addView(mRefreshHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mRefreshHeader.setVisibility(GONE);
    }

    //<editor-fold desc="Settings">
    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        // Only sets the View flag; this stub handles no nested scrolling itself, unlike the
        // library.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        // Stored only: this stub does no over-scroll drag or bounce, unlike the library.
        mEnableOverScrollDrag = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        mEnableOverScrollBounce = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** As in 1.0.x, setting a listener turns load-more on unless setEnableLoadmore was called. */
    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="Refresh and load">
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshStarted();
            mRefreshHeader.setVisibility(VISIBLE);
        }
        // onRefresh runs before autoRefresh returns, with no header animation; the library calls
        // it later. With no listener, the refresh ends at once as a success.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(true);
        }
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading || !mEnableLoadmore) {
            return false;
        }
        mLoading = true;
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore(true);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshFinished(success);
            // The header hides at once, so the result text is not seen; the library shows it
            // briefly.
            mRefreshHeader.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        // success is ignored, since this stub has no footer to show it.
        mLoading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
    //</editor-fold>

    //<editor-fold desc="Gestures">
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0) {
                    mPulling = pullDirection(ev.getY() - mDownY);
                }
                return mPulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0) {
                    mPulling = pullDirection(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = (ev.getY() - mDownY) * DRAG_RATE;
                float trigger = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
                        getResources().getDisplayMetrics()) * mHeaderTriggerRate;
                if (mPulling == 1 && pulled >= trigger) {
                    autoRefresh();
                } else if (mPulling == -1 && -pulled >= trigger) {
                    autoLoadmore();
                }
                mPulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Which pull a finger move of dy starts: 1 (refresh) when the content is at its top and the
     * finger goes down, -1 (load more) when the content is at its bottom and the finger goes up.
     * With auto load-more on, reaching the bottom starts loading at once instead.
     */
    private int pullDirection(float dy) {
        if (mRefreshing || mLoading) {
            return 0;
        }
        View content = getContentView();
        if (dy > mTouchSlop && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(content, 1)
                && (mEnableLoadmoreWhenContentNotFull || canScroll(content, -1))) {
            // Loading starts only on an upward drag at the bottom; the library also starts it when
            // a fling reaches the end.
            if (mEnableAutoLoadmore) {
                autoLoadmore();
                return 0;
            }
            return -1;
        }
        return 0;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    /** True if the view, or a visible view inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
    //</editor-fold>
}
