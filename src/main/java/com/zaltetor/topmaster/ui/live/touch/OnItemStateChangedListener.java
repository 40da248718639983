/*
 * Callback that receives a view holder with its action state, one of three constants: idle, swipe
 * or drag.
 */
package com.zaltetor.topmaster.ui.live.touch;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnItemStateChangedListener {

    int ACTION_STATE_IDLE = 0x00;
    int ACTION_STATE_SWIPE = 0x01;
    int ACTION_STATE_DRAG = 0x02;

    /**
     * Source-only IntDef, letting lint flag any int outside these three constants.
     */
    @IntDef({ACTION_STATE_IDLE, ACTION_STATE_SWIPE, ACTION_STATE_DRAG})
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionStateMode {
    }

    @SuppressWarnings("unused")
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
    @com.zaltetor.topmaster.ui.live.touch.OnItemStateChangedListener.ActionStateMode int actionState);
}
