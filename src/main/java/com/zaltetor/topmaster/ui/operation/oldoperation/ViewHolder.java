/*
 * Shared base for this package's row holders; it adds nothing to RecyclerView.ViewHolder.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
