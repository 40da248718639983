package com.zaltetor.topmaster.ui.home.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls sideways (a marquee) without needing the focus.
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
        init();
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        // MARQUEE scrolls only on a single line, which setSingleLine sets up first.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Text wider than the view then stays on one line and can scroll.
        setHorizontallyScrolling(true);
    }

    /**
     * Reports focus so that the marquee keeps running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
