package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

/**
 * Bottom popup for paying a reward amount already chosen: it shows the amount and lets the
 * user pick Alipay or WeChat. The pay button goes to the caller's listener, which reads the
 * choice back through getpaytype().
 */
public class PupSelectPay extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View mMenuView;
    private EditText paymoney;
    private TextView tv_pay;
    private ImageView icon_close, img_ailpay, img_wechatpay;
    private LinearLayout lin_ailipay, lin_wechatpay;
    private int paytype = 0; //0 Alipay  1 WeChat

    public PupSelectPay(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are dropped and the sizes set on
        // the popup below decide its layout.
        mMenuView = inflater.inflate(R.layout.pup_select_pay, null);
        lin_ailipay = (LinearLayout) mMenuView.findViewById(R.id.ali_pay);
        lin_wechatpay = (LinearLayout) mMenuView.findViewById(R.id.wechatpay);
        icon_close = (ImageView) mMenuView.findViewById(R.id.iv_select_pay_close);
        paymoney = (EditText) mMenuView.findViewById(R.id.paymoney);
        tv_pay = (TextView) mMenuView.findViewById(R.id.tv_pay);
        img_ailpay = (ImageView) mMenuView.findViewById(R.id.img_ailpay);
        img_wechatpay = (ImageView) mMenuView.findViewById(R.id.img_wechatpay);

        lin_ailipay.setOnClickListener(this);
        lin_wechatpay.setOnClickListener(this);
        icon_close.setOnClickListener(this);
        // Set the button listeners
        tv_pay.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the amount field can get the keyboard and the back key closes the popup.
        this.setFocusable(true);
        // ARGB black at alpha 0xb0 (176 of 255), the dim under the sheet.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // A touch released above pop_layout, on the dimmed area, closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop() is in pop_layout's parent's coordinates and getY() in mMenuView's, so
                // the test holds only while pop_layout sits directly in the root.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // True on every event, so the root keeps getting the gesture through ACTION_UP;
                // false on ACTION_DOWN would stop the later events.
                return true;
            }
        });
    }

    /**
     * Shows the amount to pay, in yuan.
     */
    public void setpaymoney(String money) {
        paymoney.setText(money);
    }

    /**
     * The field that holds the amount shown.
     */
    public EditText getetrmb() {
        return paymoney;
    }

    /**
     * 0 for Alipay, 1 for WeChat; Alipay until the user taps WeChat.
     */
    public int getpaytype() {
        return paytype;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_pay_close:
                dismiss();
                break;
            case R.id.ali_pay:
                // Only the marks change; the popup stays open for the pay tap, and the choice is
                // read back through getpaytype().
                paytype = 0;
                img_ailpay.setBackground(activity.getResources().getDrawable(R.drawable.selected_xuanze));
                img_wechatpay.setBackground(activity.getResources().getDrawable(R.drawable.normal_xuanze));
                break;
            case R.id.wechatpay:
                paytype = 1;
                img_ailpay.setBackground(activity.getResources().getDrawable(R.drawable.normal_xuanze));
                img_wechatpay.setBackground(activity.getResources().getDrawable(R.drawable.selected_xuanze));
                break;
            default:
                break;
        }
    }
}
