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

/**
 * Bottom popup on a post: collect, share and subscribe, plus cancel, on a dimmed full-width
 * background. The caller's listener gets the three actions and dismisses the popup itself.
 */
public class SelectCollect extends PopupWindow {
    private TextView tv_collect_collect;
    private TextView tv_collect_share;
    private TextView tv_collect_subscribe;
    private TextView tv_collect_cancel;
    private View mMenuView;

    public SelectCollect(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the sizes set on the popup below decide its layout.
        mMenuView = inflater.inflate(R.layout.select_collect, null);
        tv_collect_collect = (TextView) mMenuView.findViewById(R.id.tv_collect_collect);
        tv_collect_share = (TextView) mMenuView.findViewById(R.id.tv_collect_share);
        tv_collect_subscribe = (TextView) mMenuView.findViewById(R.id.tv_collect_subscribe);
        tv_collect_cancel = (TextView) mMenuView.findViewById(R.id.tv_collect_cancel);
        // Cancel button
        tv_collect_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only closes the popup; itemsOnClick never hears of it.
                dismiss();
            }
        });
        // Set the button listeners
        tv_collect_collect.setOnClickListener(itemsOnClick);
        tv_collect_share.setOnClickListener(itemsOnClick);
        tv_collect_subscribe.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the back key closes the popup.
        this.setFocusable(true);
        // Create a ColorDrawable with a semi-transparent colour
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // A touch released above pop_layout, on the dimmed area, closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop() is in pop_layout's parent's coordinates and getY() in mMenuView's; they
                // agree only while pop_layout is a direct child of the root.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // True even off the dim area, so the root keeps the gesture through ACTION_UP.
                return true;
            }
        });
    }
}
