/*
 * Base row holder for this package; it only passes the item view up.
 */
package com.zaltetor.topmaster.ui.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
