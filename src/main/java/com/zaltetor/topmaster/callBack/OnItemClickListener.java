package com.zaltetor.topmaster.callBack;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {
    void onClickListener(View parent, View view, int position, int id);
}
