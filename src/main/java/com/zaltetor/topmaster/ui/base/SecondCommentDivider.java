/*
 * A FirstCommentDivider subclass that only overrides which drawable is used for the divider line.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;

import com.zaltetor.topmaster.R;

class SecondCommentDivider extends FirstCommentDivider {

    public SecondCommentDivider(Context context) {
        super(context);
    }

    @Override public int getDividerDrawable() {
        return R.drawable.second_comment_line_divider;
    }
}
