package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The NestedScrollView the note/reward screens bind, so they can listen to its scrolling.
 */
public class MyNoteScrollView extends NestedScrollView {

    public MyNoteScrollView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public MyNoteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
