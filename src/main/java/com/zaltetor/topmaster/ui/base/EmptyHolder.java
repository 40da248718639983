/*
 * A row holder with no child view references, for rows that bind nothing.
 */
package com.zaltetor.topmaster.ui.base;

import android.view.View;

class EmptyHolder extends ViewHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
