/*
 * Full-screen popup with a translucent background that holds an album button and a cancel button,
 * both reporting to the listener the caller passes in. Touches on the content view that no button
 * takes are consumed, and lifting a finger above the popupwindow_layout area dismisses the window.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zaltetor.topmaster.R;

public class MyPopupWindowPhoto extends PopupWindow {
    private Button tv_photograph, tv_phonealbum, tv_cancel;
    private Context context;
    private View view;

    public MyPopupWindowPhoto(Context ctx, View.OnClickListener itemsOnClick) {
        super(ctx);
        context = ctx;
        // The caller's listener gets clicks from both buttons and must tell them apart by view id,
        // R.id.btn_phonealbum or R.id.btn_cancel.
        init(itemsOnClick);
    }

    private void init(View.OnClickListener itemsOnClick) {
        view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_take_photo, null);
        // 获取自定义布局中的控件
        tv_phonealbum = (Button) view.findViewById(R.id.btn_phonealbum);
        tv_cancel = (Button) view.findViewById(R.id.btn_cancel);

        // 为按钮绑定点击事件监听器
        tv_phonealbum.setOnClickListener(itemsOnClick);
        tv_cancel.setOnClickListener(itemsOnClick);

        // 允许点击窗体外部
        this.setOutsideTouchable(true);
        // 添加触摸事件的监听：在弹出布局上方抬起时关闭窗体
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top of the inner layout in this view's coordinates; event.getY is relative to
                // the same view, so y < height means the touch ended in the dimmed area above it.
                int height = view.findViewById(R.id.popupwindow_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches this view, including those
                // inside the inner layout that are not on a button.
                return true;
            }
        });

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽高
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实现一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);

    }
}
