/*
 * Row holder that extends RecyclerView.ViewHolder directly, not this package's ViewHolder base.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class SecondHolder extends RecyclerView.ViewHolder {
    public TextView content;

    public SecondHolder(View itemView) {
        super(itemView);
    }
}
