/*
 * Reuses FirstCommentDivider's drawing, but getDividerDrawable returns a different drawable
 * resource for second-level comments.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.content.Context;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.FirstCommentDivider;

class SecondCommentDivider extends FirstCommentDivider {

    public SecondCommentDivider(Context context) {
        super(context);
    }

    @Override
    public int getDividerDrawable() {
        return R.drawable.second_comment_line_divider;
    }
}
