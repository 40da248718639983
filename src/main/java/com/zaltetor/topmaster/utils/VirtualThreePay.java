/*
 * Full-width popup that inflates a payment layout, shows the given amount and leaves the two
 * payment rows to the caller. The caller's listener gets taps on those rows, the close icon
 * dismisses through onClick, and a touch released above pop_layout also dismisses. The popup is
 * focusable and sits on a dimmed background.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

public class VirtualThreePay extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private LinearLayout lin_ailipay, lin_wechatpay;
    private ImageView icon_close;
    private int paytype = 0;
    private Activity activity;

    TextView tv_rechargenumber, paymoney;
    ImageView img_ailpay, img_wechatpay;

    /**
     * Static, so it holds the input method service of the activity that most recently created a
     * popup.
     */
    private static InputMethodManager imm;

    public VirtualThreePay(final Activity context, String money, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
        imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_threevirtualpay, null);

        tv_rechargenumber = (TextView) mMenuView.findViewById(R.id.tv_rechargenumber);

        lin_ailipay = (LinearLayout) mMenuView.findViewById(R.id.ali_pay);
        lin_wechatpay = (LinearLayout) mMenuView.findViewById(R.id.wechatpay);
        icon_close = (ImageView) mMenuView.findViewById(R.id.iv_select_pay_close);

        paymoney = (TextView) mMenuView.findViewById(R.id.paymoney);

        img_ailpay = (ImageView) mMenuView.findViewById(R.id.img_ailpay);
        img_wechatpay = (ImageView) mMenuView.findViewById(R.id.img_wechatpay);

        tv_rechargenumber.setText(money + "元");

        lin_wechatpay.setOnClickListener(this);
        lin_ailipay.setOnClickListener(this);
        icon_close.setOnClickListener(this);

        // A view keeps only one click listener, so these replace the ones set just above. The pay
        // rows report to itemsOnClick, and only the close icon reaches onClick.
        lin_wechatpay.setOnClickListener(itemsOnClick);
        lin_ailipay.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 0xb0000000 is ARGB black with alpha 0xb0, a partly see-through dark backdrop.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // Dismiss when the touch is released above the popup's content
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top edge of pop_layout, in mMenuView coordinates. The touch y is measured in
                // the same view, so a release above that edge dismisses.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, including those that do
                // not dismiss it.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.iv_select_pay_close:
                dismiss();
                break;
            default:
                break;
        }


    }


}
