package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh container that also loads more: pulling down at the top calls the refresh
 * listener, pulling up at the bottom calls the load listener. The mode chooses which of the two
 * gestures are on.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public enum Mode {
        /** Refresh from the top and load from the bottom. */
        BOTH,
        /** Refresh from the top only. */
        PULL_FROM_START,
        /** Load from the bottom only. */
        PULL_FROM_END
    }

    public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private Mode mode = Mode.BOTH;
    private OnLoadListener onLoadListener;
    /**
     * Set before onLoad is called, so later MOVE events of the same drag start no second load; the
     * owner must call setLoading(false) when loading ends, or no further load ever starts.
     */
    private boolean loading = false;
    private boolean loadNoFull = true;
    private final int touchSlop;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The device's minimum distance for a drag, so small finger jitter does not count as
        // pulling up.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Colours of the refresh indicator, as colour resource ids.
     */
    public void setColor(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        setColorSchemeColors(colors);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // PULL_FROM_END turns off the inherited pull-down refresh; BOTH and PULL_FROM_START keep
        // it on.
        setEnabled(mode != Mode.PULL_FROM_END);
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Whether pulling up loads more when the content does not fill the container.
     */
    public void setLoadNoFull(boolean loadNoFull) {
        this.loadNoFull = loadNoFull;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The refresh indicator is the layout's own child; the content is the other one.
            if (!"CircleImageView".equals(child.getClass().getSimpleName())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive difference above the slop means the finger has moved up since it went
                // down.
                if (downY - ev.getY() > touchSlop && canLoad()) {
                    loading = true;
                    onLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        // Always passes the event on, so the refresh gesture and the content still receive it.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoad() {
        if (mode == Mode.PULL_FROM_START || onLoadListener == null || loading || isRefreshing()) {
            return false;
        }
        View target = getTarget();
        // If the content can still scroll down, it is not at its bottom yet.
        if (target == null || target.canScrollVertically(1)) {
            return false;
        }
        // Content that can scroll up is longer than the container; content that fits scrolls
        // neither way and loads only when loadNoFull is set.
        boolean full = target.canScrollVertically(-1);
        return full || loadNoFull;
    }
}
