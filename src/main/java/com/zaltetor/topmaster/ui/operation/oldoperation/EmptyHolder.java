/*
 * Row holder that binds no child views; it only wraps the item view.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.view.View;

class EmptyHolder extends ViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
