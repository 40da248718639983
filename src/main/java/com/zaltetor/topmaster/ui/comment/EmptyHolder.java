/*
 * Row holder with no views of its own, built on this package's ViewHolder.
 */
package com.zaltetor.topmaster.ui.comment;

import android.view.View;

class EmptyHolder extends ViewHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
