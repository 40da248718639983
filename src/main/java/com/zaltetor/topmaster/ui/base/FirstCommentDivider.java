/*
 * Draws the first_comment_line_divider drawable under each visible RecyclerView child, spanning
 * the list's width inside its left and right padding.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltetor.topmaster.R;

public class FirstCommentDivider extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public FirstCommentDivider(Context context) {
        mDivider = ContextCompat.getDrawable(context, getDividerDrawable());
    }

    /**
     * A subclass may override this to use another drawable; it is read only in the constructor.
     */
    public int getDividerDrawable() {
        return R.drawable.first_comment_line_divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. Because it is drawn in onDrawOver, it lies on top of
            // the children.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
