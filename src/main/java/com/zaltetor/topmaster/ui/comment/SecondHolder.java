/*
 * Holder for a second-level comment row; its constructor does not set tv_name or content.
 */
package com.zaltetor.topmaster.ui.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class SecondHolder extends RecyclerView.ViewHolder{
    public TextView tv_name,content;

    public SecondHolder(View v) {
        super(v);
    }
}
