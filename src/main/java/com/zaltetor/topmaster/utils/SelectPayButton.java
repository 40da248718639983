/*
 * Shows a full-width bottom popup with two action buttons and a cancel button. Both action buttons
 * forward to the caller's listener, which must tell them apart by view id, while cancel, or a
 * touch released above pop_layout, dismisses the popup.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zaltetor.topmaster.R;

public class SelectPayButton extends PopupWindow
{
  private View mMenuView;
  private Button btn_take_photo, btn_wei_xin_pay;
  private Button btn_cancel;

  /**
   * Cancel is handled here, but the caller decides whether the popup closes after an action button
   * is tapped.
   */
  public SelectPayButton(Activity context, View.OnClickListener itemsOnClick)
  {
	super(context);
	LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    mMenuView = inflater.inflate(R.layout.select_pay_button, null);
	btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_pay);
    btn_wei_xin_pay = (Button) mMenuView.findViewById(R.id.btn_wei_xin_pay);
    btn_cancel = (Button) mMenuView.findViewById(R.id.btn_pick_cancel);
    btn_cancel.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v)
    {
  	       dismiss();
  }
    }
    	);
      // 设置按钮监听
    btn_wei_xin_pay.setOnClickListener(itemsOnClick);
    btn_take_photo.setOnClickListener(itemsOnClick);

      // 设置SelectPayButton的View
      this.setContentView(mMenuView);
      // 设置SelectPayButton弹出窗体的宽
      this.setWidth(LayoutParams.FILL_PARENT);
      // 设置SelectPayButton弹出窗体的高
      this.setHeight(LayoutParams.WRAP_CONTENT);
      // 设置SelectPayButton弹出窗体可点击
      this.setFocusable(true);
      // 实例化一个ColorDrawable颜色为半透明
      ColorDrawable dw = new ColorDrawable(0xb0000000);
      // 设置SelectPayButton弹出窗体的背景
      this.setBackgroundDrawable(dw);
      // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
      mMenuView.setOnTouchListener(new View.OnTouchListener()
	  {
    // Returning true keeps the gesture with this listener so that its ACTION_UP arrives; a release
    // whose y lies above pop_layout's top closes the popup.
    public boolean onTouch(View v, MotionEvent event)
    {
	  int height = mMenuView.findViewById(R.id.pop_layout).getTop();
	  int y = (int) event.getY();
	  if (event.getAction() == MotionEvent.ACTION_UP)
	  {
  if (y < height)
  {
  	dismiss();
  }
	  }
	  return true;
    }
	  });
  }

}
