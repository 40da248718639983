/*
 * Callback reporting the clicked item's position as an int index.
 */
package com.zaltetor.topmaster.ui.live.listener;

/**
 * 我的自选条目的点击接口
 */

public interface OnItemClickListener {
    void onItemClick(int position);
}
