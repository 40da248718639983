package com.zaltetor.topmaster.ui.live.touch;

public interface OnItemMoveListener {
    /**
     * 更换两个条目的位置
     * @param from the from position of item.
     * @param to the to position of item.
     * @return Whether the data exchange, <em>if true</em>, otherwise, <em>false</em>.
     */
     boolean onItemMove(int from, int to);

    /**
     * 侧滑的时候,删除条目
     * @param position the position of the dismissed item.
     */
     void onItemDismiss(int position);
}
