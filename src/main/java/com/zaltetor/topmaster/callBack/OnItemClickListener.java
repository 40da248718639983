package com.zaltetor.topmaster.callBack;

import android.view.View;

/**
 * Click callback for list items.
 */
public interface OnItemClickListener {
    /**
     * The id here is an int, unlike the long id of AdapterView's own click listener.
     */
    void onClickListener(View parent, View view, int position, int id);
}
