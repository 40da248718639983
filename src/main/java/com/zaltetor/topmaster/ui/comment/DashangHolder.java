/*
 * Holds the three text views of a reward row; the fields start null and DashangAdapter fills them
 * after construction.
 */
package com.zaltetor.topmaster.ui.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class DashangHolder extends RecyclerView.ViewHolder{
    public TextView tv_ds_username, tv_ds_teacher, tv_ds_money;

    public DashangHolder(View itemView) {
        super(itemView);
    }

}
