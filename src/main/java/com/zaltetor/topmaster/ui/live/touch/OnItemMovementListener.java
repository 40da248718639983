/*
 * Each direction constant is a distinct bit, so directions combine with |; INVALID, zero, holds no
 * direction.
 */
package com.zaltetor.topmaster.ui.live.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {
    int INVALID = 0x00;
    int UP = 0x01;
    int DOWN = 0x01 << 1;
    int LEFT = 0x01 << 2;
    int RIGHT = 0x01 << 3;
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
