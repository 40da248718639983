/*
 * Shows a full-width bottom popup where the user picks a payment amount and one of two payment
 * methods, keeping the choice in the paymoney text and the paytype field. Each preset amount view
 * writes a fixed string into paymoney and highlights itself; the custom view clears the amount,
 * asks for the keyboard and opens an input dialog whose confirmed text becomes the amount. The
 * caller supplies the listener for tv_pay and reads the result back through getpaytype,
 * getmoneytype and getetrmb. A touch released above pop_layout, or the close icon, dismisses the
 * popup.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zaltetor.topmaster.R;

/**
 * Serves as the click listener for the amount, method and close views and as the item listener of
 * mAlertViewExt; only tv_pay goes to the caller's listener.
 */
public class SelectPay extends PopupWindow implements android.view.View.OnClickListener,OnItemClickListener
{
  private Activity activity = null;
  private View mMenuView;
  TextView rmb10, rmb20, rmb30, rmb50, rmb100, tv_pay,rmb0,paymoney;
  private ImageView icon_close,img_ailpay,img_wechatpay;
  EditText et_rmb;
  private LinearLayout lin_ailipay, lin_wechatpay;
  /**
   * Static, so every instance shares it and each constructor overwrites it; the static
   * showSoftInputFromWindow reads it and does nothing while it is still null.
   */
  private static InputMethodManager imm;                                                               //输入法管理器
  private AlertView mAlertViewExt;//窗口拓展例子
  /**
   * Changed only by taps on the ali_pay and wechatpay rows, and read by the caller through
   * getpaytype.
   */
  private int paytype = 0; //0 支付宝  1 微信
  /**
   * Created once per popup; ShowCustomerDiaLog calls builder() on it each time the custom amount
   * is chosen.
   */
  AlertIosDialog alertIosDialog;
  /**
   * The activity is kept because its resources and system services are used on every later click,
   * so the popup should not outlive it.
   */
  public SelectPay(Activity context, View.OnClickListener itemsOnClick)
  {
	super(context);
	LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      activity = context;
      imm = (InputMethodManager) activity
	      .getSystemService(Context.INPUT_METHOD_SERVICE);
      // Inflated without a parent; the popup's width and height are set explicitly further down
      // instead of coming from the layout root.
      mMenuView = inflater.inflate(R.layout.activity_exchange, null);
      alertIosDialog = new AlertIosDialog(activity);
      // The alert has a cancel button and one "完成" button and reports taps to onItemClick on this
      // object.
      mAlertViewExt = new AlertView(null, "请输入打赏金额", "取消", null, new String[]{"完成"}, activity, AlertView.Style.Alert, this);
      ViewGroup extView = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.alertext_form, null);
      // et_rmb sits in the alert's extra form, not in mMenuView, so getetrmb returns the field
      // inside mAlertViewExt.
      et_rmb = (EditText) extView.findViewById(R.id.et_rmb);
      mAlertViewExt.addExtView(extView);
      lin_ailipay = (LinearLayout) mMenuView.findViewById(R.id.ali_pay);
      lin_wechatpay = (LinearLayout) mMenuView.findViewById(R.id.wechatpay);
      icon_close = (ImageView) mMenuView.findViewById(R.id.iv_select_pay_close);
      paymoney = (TextView) mMenuView.findViewById(R.id.paymoney);
      rmb10 = (TextView) mMenuView.findViewById(R.id.rmb10);
      rmb20 = (TextView) mMenuView.findViewById(R.id.rmb20);
      rmb30 = (TextView) mMenuView.findViewById(R.id.rmb30);
      rmb50 = (TextView) mMenuView.findViewById(R.id.rmb50);
      rmb100 = (TextView) mMenuView.findViewById(R.id.rmb100);
      rmb0 = (TextView) mMenuView.findViewById(R.id.rmb0);
      tv_pay = (TextView) mMenuView.findViewById(R.id.tv_pay);
      img_ailpay = (ImageView) mMenuView.findViewById(R.id.img_ailpay);
      img_wechatpay = (ImageView) mMenuView.findViewById(R.id.img_wechatpay);

      rmb10.setOnClickListener(this);
      rmb20.setOnClickListener(this);
      rmb30.setOnClickListener(this);
      rmb50.setOnClickListener(this);
      rmb100.setOnClickListener(this);
      rmb0.setOnClickListener(this);
      lin_wechatpay.setOnClickListener(this);
      lin_ailipay.setOnClickListener(this);

      icon_close.setOnClickListener(this);
      // 设置按钮监听
      tv_pay.setOnClickListener(itemsOnClick);
      // 设置SelectPay的View
      this.setContentView(mMenuView);
      // 设置SelectPay弹出窗体的宽
      this.setWidth(LayoutParams.MATCH_PARENT);
      // 设置SelectPay弹出窗体的高
      this.setHeight(LayoutParams.WRAP_CONTENT);
      // 设置SelectPay弹出窗体可点击
      this.setFocusable(true);
      // 实例化一个ColorDrawable颜色为半透明
      ColorDrawable dw = new ColorDrawable(0xb0000000);
      // 设置SelectPay弹出窗体的背景
      this.setBackgroundDrawable(dw);
      // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
      mMenuView.setOnTouchListener(new View.OnTouchListener()
	  {
    // Returning true claims the gesture from its ACTION_DOWN on, so that the later ACTION_UP
    // reaches this listener; for example, a release at y 120 with pop_layout's top at 300
    // dismisses, while a release at y 350 does not.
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

	/**
	 * Each preset case sets paymoney to its amount, paints the tapped view white on shape_eee2 and
	 * resets the other five to black on shape_eee4, so adding another amount view means updating
	 * every case.
	 */
	@Override
	public void onClick(View view){
    	switch(view.getId()){
			case R.id.iv_select_pay_close:
				dismiss();
			break;
			case  R.id.rmb10:
    			paymoney.setText("10");
    			rmb0.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb100.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb50.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb30.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb20.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb10.setTextColor(activity.getResources().getColor(R.color.white));
    			rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
    			rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
    			rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
    			rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
    			rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
    			rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));

			break;
			case  R.id.rmb20:
    			paymoney.setText("20");
    			rmb20.setTextColor(activity.getResources().getColor(R.color.white));
    			rmb0.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb100.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb50.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb30.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb10.setTextColor(activity.getResources().getColor(R.color.black));
    			rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
				rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));

			break;
			case  R.id.rmb30:
			    paymoney.setText("30");
				rmb0.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb100.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb50.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb30.setTextColor(activity.getResources().getColor(R.color.white));
			    rmb20.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb10.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
			    rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			break;
			case  R.id.rmb50:
    			paymoney.setText("50");
			    rmb0.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb100.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb50.setTextColor(activity.getResources().getColor(R.color.white));
			    rmb30.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb20.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb10.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
			    rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			break;
			case  R.id.rmb100:
			    paymoney.setText("100");
				rmb0.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb100.setTextColor(activity.getResources().getColor(R.color.white));
			    rmb50.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb30.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb20.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb10.setTextColor(activity.getResources().getColor(R.color.black));
			    rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			    rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
			    rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
			break;
			// Highlighted like the presets, but paymoney is set empty, so until the dialog is
			// confirmed the caller reads an empty amount.
			case  R.id.rmb0:
    			paymoney.setText("");
				rmb0.setTextColor(activity.getResources().getColor(R.color.white));
				rmb100.setTextColor(activity.getResources().getColor(R.color.black));
				rmb50.setTextColor(activity.getResources().getColor(R.color.black));
				rmb30.setTextColor(activity.getResources().getColor(R.color.black));
				rmb20.setTextColor(activity.getResources().getColor(R.color.black));
				rmb10.setTextColor(activity.getResources().getColor(R.color.black));
				rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
				rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));

				// Requests the keyboard through the static imm, which the constructor has already
				// set.
				showSoftInputFromWindow(activity, et_rmb);
				ShowCustomerDiaLog();

			break;
			// The two method rows are exclusive: the tapped row's image gets selected_xuanze and
			// the other gets normal_xuanze, and paytype becomes 0 here or 1 for wechatpay.
			case R.id.ali_pay:
			    paytype = 0;
			    img_ailpay.setBackground(activity.getResources().getDrawable(R.drawable.selected_xuanze));
			    img_wechatpay.setBackground(activity.getResources().getDrawable(R.drawable.normal_xuanze));

			break;
			case R.id.wechatpay:
			    paytype = 1;
			    img_ailpay.setBackground(activity.getResources().getDrawable(R.drawable.normal_xuanze));
			    img_wechatpay.setBackground(activity.getResources().getDrawable(R.drawable.selected_xuanze));
			break;
		}
	}

	/**
	 * Returns the selected method, 0 or 1, as set by the row taps.
	 */
	public int getpaytype(){
		return paytype;
	}
	/**
	 * Returns the live paymoney view; its text is the chosen amount and may be empty after the
	 * custom view is tapped and its dialog is cancelled.
	 */
	public TextView getmoneytype(){
		return paymoney;
	}
	/**
	 * Returns the input field from mAlertViewExt's form, not the field of alertIosDialog.
	 */
	public EditText getetrmb(){
		return et_rmb;
	}

    /**
     * Shows the alert whose button taps arrive in onItemClick.
     */
    private void alertShow()
    {
    	mAlertViewExt.show();
    }
    /**
     * 强制输入法显示
     *
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
                      imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
    /**
     * Any text that is not empty is copied into paymoney as it stands; for example, "25" shows 25,
     * while an empty entry shows a toast.
     */
    private void ShowCustomerDiaLog() {

        alertIosDialog.builder().setMsg("请输入打赏金额").setCancelable(true).setEdit(true).
        setPositiveButton("确定", new View.OnClickListener() {
            public void onClick(View v) {

                String editstr = alertIosDialog.getEditmsg();
                // Only the else branch dismisses, so on empty input the dialog stays open for
                // another try.
                if(editstr.isEmpty()){
                    UIHelper.ToastUtil1("金额至少是1");

                }else{
                    paymoney.setText(editstr);
                    alertIosDialog.dismiss();

                }

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
                alertIosDialog.dismiss();
            }
        }).show();
    }

	/**
	 * Reacts only to mAlertViewExt and a position other than CANCELPOSITION; empty et_rmb text
	 * shows a toast and keeps the old amount, otherwise the text is copied into paymoney as it
	 * stands.
	 */
	@Override
	public void onItemClick(Object o, int position) {
		if (o == mAlertViewExt) {
			if (position != AlertView.CANCELPOSITION) {
				String rmb = et_rmb.getText().toString();
				if(rmb.isEmpty()){
					UIHelper.ToastUtil1("金额至少是1");

                }else{
					paymoney.setText(rmb);
                }

			}
		}
	}
}
