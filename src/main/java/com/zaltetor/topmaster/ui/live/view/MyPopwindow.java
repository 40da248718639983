/*
 * Shows a small popup menu above a tapped row, offering delete, move to top and move to bottom for
 * that row. The row's data sits in two parallel lists, one per adapter. Every action edits both
 * lists at the same index, then notifies both adapters and dismisses the popup, so the lists must
 * keep the same length and order. A new PopupWindow is built on each showPupwindow call; the
 * constructor only stores the lists and adapters its handlers use.
 */
package com.zaltetor.topmaster.ui.live.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.live.Bean.MychoiceBean;
import com.zaltetor.topmaster.ui.live.OptionFragmentLeftAdapter;
import com.zaltetor.topmaster.ui.live.OptionFragmentRightAdapter;
import com.zaltetor.topmaster.ui.live.model.RightModel;
import com.zaltetor.topmaster.utils.UIHelper;

import java.util.List;

public class MyPopwindow extends PopupWindow {
    Context context;
    List<MychoiceBean.RowsBean> lists;
    List<RightModel> models;
    OptionFragmentLeftAdapter leftadapter;
    OptionFragmentRightAdapter rightadapter;
    public MyPopwindow(Context context, List<MychoiceBean.RowsBean> lists, List<RightModel> right, OptionFragmentLeftAdapter leftadapter, OptionFragmentRightAdapter rightadapter) {
        this.context=context;
        this.lists=lists;
        this.models=right;
        this.leftadapter=leftadapter;
        this.rightadapter=rightadapter;
    }

    /**
     * position must be a valid index in both lists; it is captured when the popup opens and is not
     * rechecked on click.
     */
    public void  showPupwindow(View view, final int position){
        final View contentView = LayoutInflater.from(context).inflate(R.layout.activity_optional_pupwindow, null);
        // Focusable, so the popup takes focus while it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        final TextView tv_del= (TextView) contentView.findViewById(R.id.tv_delete);
        final TextView tv_stick= (TextView) contentView.findViewById(R.id.tv_stick);
        final TextView tv_placelow= (TextView) contentView.findViewById(R.id.tv_placelow);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.ToastUtil(tv_del.getText().toString());
                lists.remove(position);
                models.remove(position);
                leftadapter.notifyDataSetChanged();
                rightadapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        tv_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //删除并且把最新的添加到首位
                    UIHelper.ToastUtil(tv_stick.getText().toString());
                    // Copies the row to the front, then removes the original, now one place
                    // further down; for [a,b,c,d] and position 2 this gives [c,a,b,c,d], then
                    // [c,a,b,d].
                    lists.add(0,lists.get(position));
                    models.add(0,models.get(position));
                    lists.remove(position+1);//position+1是因为新添加了一项数据，多增加了一位
                    models.remove(position+1);
                    leftadapter.notifyDataSetChanged();
                    rightadapter.notifyDataSetChanged();
                    popupWindow.dismiss();
            }
        });
        tv_placelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    UIHelper.ToastUtil(tv_placelow.getText().toString());
                    // Appending at the end leaves earlier indices unchanged, so the original is
                    // still at position; for [a,b,c,d] and position 1 this gives [a,b,c,d,b], then
                    // [a,c,d,b].
                    lists.add(lists.size(),lists.get(position));
                    models.add(models.size(),models.get(position));
                    //删除当前position的数据
                    lists.remove(position);
                    models.remove(position);
                    leftadapter.notifyDataSetChanged();
                    rightadapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.pupwindow));
        int[] location = new int[2];
        int anchorWidth=view.getMeasuredWidth();
        int anchorHeight=view.getMeasuredHeight();
        view.getLocationOnScreen(location);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // x reduces to the anchor's left edge when its measured width equals its width; y is the
        // anchor's top minus its own height, so an anchor at (100, 500) that is 60 tall places the
        // popup's top-left at (100, 440).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]+(view.getWidth()/2)-(anchorWidth/2),location[1]-anchorHeight);

    }
}
