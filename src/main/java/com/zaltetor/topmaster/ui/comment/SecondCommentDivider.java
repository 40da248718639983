/*
 * Draws second-level comment lines the way FirstCommentDivider draws its lines, only with another
 * drawable returned from getDividerDrawable.
 */
package com.zaltetor.topmaster.ui.comment;

import android.content.Context;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.FirstCommentDivider;

class SecondCommentDivider extends FirstCommentDivider {

    public SecondCommentDivider(Context context) {
        super(context);
    }

    public int getDividerDrawable() {
        return R.drawable.second_comment_line_divider;
    }
}
