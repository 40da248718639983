/*
 * Full-width pop-up offering a remove action and a cancel action over a tinted backdrop. Cancel
 * only dismisses. Remove is wired straight to the caller's listener, so the pop-up stays open
 * unless that listener dismisses it. Lifting a finger above the pop_layout panel also closes it.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

public class CollectRemove extends PopupWindow {
    private TextView tv_collect_remove;
    private TextView tv_collect_cancel;
    View mMenuView;

    public CollectRemove(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.collect_remove, null);
        tv_collect_remove = (TextView) mMenuView
                .findViewById(R.id.tv_collect_remove);
        tv_collect_cancel = (TextView) mMenuView
                .findViewById(R.id.tv_collect_cancel);
        // 取消按钮
        tv_collect_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置按钮监听
        tv_collect_remove.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch y with the top of pop_layout inside mMenuView. For example,
                // lifting at y 200 with the panel top at 600 dismisses, while lifting inside the
                // panel does nothing. The listener reports each event it receives as handled.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
