package com.zaltetor.topmaster.ui.live.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 条目的滑动事件控制
 */

public interface OnItemMovementListener {
    /**
     * Set the swipe direction, return 0 identified can not slip.
     */
    int INVALID = 0x00;

    /**
     * Direction can be passed through UP | DOWN | LEFT | RIGHT
     */
    int UP = 0x01;
    /**
     * Bit flags: DOWN is 2, LEFT is 4, RIGHT is 8, so they can be OR-combined.
     */
    int DOWN = 0x01 << 1;
    int LEFT = 0x01 << 2;
    int RIGHT = 0x01 << 3;

    /**
     * Returns a mask of the flags above; INVALID (0) means the row cannot be swiped.
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * Set the drag directions, return 0 identified can not be dragged.
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
