/*
 * Shows a popup for rewarding a piece of content with virtual coins. The user picks a preset
 * amount (10, 20, 30, 50 or 100) or types a custom one, and the pay button passes that amount and
 * the content id to VirtualUtils. The chosen amount lives only in the paymoney TextView's text:
 * the preset buttons, the custom-amount dialog and the AlertView callback write it, and the pay
 * branch reads it. A recharge link opens PurseAccountActivity. The constructor must run before
 * showSoftInputFromWindow, because it fills the static input manager that method uses.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.PurseAccountActivity;

/**
 * Acts as its own click listener for every button and as the AlertView item listener, so onClick
 * dispatches by view id and onItemClick by the AlertView instance.
 */
public class SelectVirtualPay extends PopupWindow implements View.OnClickListener, OnItemClickListener {

    private Activity activity;
    /**
     * Root of the inflated activity_virtualpay layout; every button is looked up in it, and the
     * touch listener measures against its pop_layout child.
     */
    private View mMenuView;
    private int paytype = 0;

    TextView tv_pay;//支付
    TextView tv_balance;//虚拟金币余额
    TextView tv_recharge;//充值
    private LinearLayout lin_ailipay;//支付宝支付
    private LinearLayout lin_wechatpay;//微信支付
    private ImageView icon_close;//关闭
    TextView rmb10, rmb20, rmb30, rmb50, rmb100, rmb0;//10，20，30，50，100，自定义金额
    TextView paymoney;
    EditText et_rmb;
    private String money;
    /**
     * Passed unchanged to VirtualUtils.virtualpayoneds as the coin type; nothing here reassigns
     * it.
     */
    String type = "reward";//虚拟币类型
    /**
     * Id of the content being rewarded, taken from the constructor and passed on at pay time.
     */
    String contentId;
    /**
     * Custom-amount dialog that the rmb0 button actually shows; created once here and configured
     * again through builder() each time it is shown.
     */
    AlertIosDialog alertIosDialog;
    private AlertView mAlertViewExt;
    /**
     * Static, so every instance shares it and each constructor overwrites it; the static
     * showSoftInputFromWindow reads it and skips the keyboard call while it is still null.
     */
    private static InputMethodManager imm;

    /**
     * Builds the whole view tree up front; id is kept as contentId for the pay call.
     */
    public SelectVirtualPay(Activity context, View.OnClickListener itemsOnClick,String id) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentId=id;
        this.activity=context;
        // Cached for showSoftInputFromWindow, which is static and has no instance of its own to
        // ask.
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_virtualpay, null);
        alertIosDialog = new AlertIosDialog(activity);
        // An AlertView whose item clicks come back to onItemClick; the alertext_form layout is
        // added as its body, and that layout holds et_rmb.
        mAlertViewExt = new AlertView(null, "请输入打赏金额", "取消", null, new String[]{"完成"}, activity, AlertView.Style.Alert, this);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.alertext_form, null);
        et_rmb = (EditText) extView.findViewById(R.id.et_rmb);
        mAlertViewExt.addExtView(extView);
        tv_balance = (TextView) mMenuView.findViewById(R.id.tv_balance);
        lin_ailipay = (LinearLayout) mMenuView.findViewById(R.id.ali_pay);
        lin_wechatpay = (LinearLayout) mMenuView.findViewById(R.id.wechatpay);
        icon_close = (ImageView) mMenuView.findViewById(R.id.iv_select_pay_close);
        paymoney = (TextView) mMenuView.findViewById(R.id.paymoney);
        tv_recharge = (TextView) mMenuView.findViewById(R.id.tv_recharge);
        rmb10 = (TextView) mMenuView.findViewById(R.id.rmb10);
        rmb20 = (TextView) mMenuView.findViewById(R.id.rmb20);
        rmb30 = (TextView) mMenuView.findViewById(R.id.rmb30);
        rmb50 = (TextView) mMenuView.findViewById(R.id.rmb50);
        rmb100 = (TextView) mMenuView.findViewById(R.id.rmb100);
        rmb0 = (TextView) mMenuView.findViewById(R.id.rmb0);
        tv_pay = (TextView) mMenuView.findViewById(R.id.tv_pay);

        rmb10.setOnClickListener(this);
        rmb20.setOnClickListener(this);
        rmb30.setOnClickListener(this);
        rmb50.setOnClickListener(this);
        rmb100.setOnClickListener(this);
        rmb0.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        icon_close.setOnClickListener(this);
        // The balance is read once, at construction; nothing here updates it later, not even after
        // a pay or a recharge.
        tv_balance.setText(UserUtils.getvirtualbalancenumber());

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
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

            // Treats a release above the top of pop_layout as a tap outside the panel. Returning
            // true consumes every touch on the root view.
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: if pop_layout starts at y=600 inside the root, an ACTION_UP at
                    // y=420 dismisses the popup, while one at y=700 does nothing.
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each preset case writes its amount into paymoney and repaints all six amount buttons.
        // The tapped button gets white text on shape_eee2 and the others get black text on
        // shape_eee4, so exactly one looks selected.
        switch (v.getId()) {

            case R.id.iv_select_pay_close://关闭
                this.dismiss();
                break;
            // Example: tapping rmb10 sets paymoney to 10. A later tap on rmb50 replaces it with 50
            // and moves the highlight, so only the last tap counts.
            case R.id.rmb10:
                paymoney.setText("10");
                rmb0.setTextColor(activity.getResources().getColor(R.color.black));
                rmb10.setTextColor(activity.getResources().getColor(R.color.white));
                rmb20.setTextColor(activity.getResources().getColor(R.color.black));
                rmb30.setTextColor(activity.getResources().getColor(R.color.black));
                rmb50.setTextColor(activity.getResources().getColor(R.color.black));
                rmb100.setTextColor(activity.getResources().getColor(R.color.black));
                rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
                rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));

                break;

            case R.id.rmb20:
                paymoney.setText("20");
                rmb0.setTextColor(activity.getResources().getColor(R.color.black));
                rmb10.setTextColor(activity.getResources().getColor(R.color.black));
                rmb20.setTextColor(activity.getResources().getColor(R.color.white));
                rmb30.setTextColor(activity.getResources().getColor(R.color.black));
                rmb50.setTextColor(activity.getResources().getColor(R.color.black));
                rmb100.setTextColor(activity.getResources().getColor(R.color.black));
                rmb10.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb20.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee2));
                rmb30.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb50.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb100.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                rmb0.setBackground(activity.getResources().getDrawable(R.drawable.shape_eee4));
                break;

            case R.id.rmb30:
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

            case R.id.rmb50:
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

            case R.id.rmb100:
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
            // The custom button first clears paymoney. If the dialog is then cancelled, the pay
            // button finds an empty amount and asks for a choice instead of reusing the last
            // preset.
            case R.id.rmb0:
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
                // Focuses et_rmb and raises the keyboard before the dialog opens.
                showSoftInputFromWindow(activity,et_rmb);
                ShowCustomerDiaLog();
              break;
            case R.id.tv_pay://支付功能
                // Trimmed, so an amount made only of spaces counts as empty. The text goes on as a
                // string, either a preset such as 30 or whatever the dialog wrote.
                money = paymoney.getText().toString().trim();
                if (!money.isEmpty()) {
                    // The popup is dismissed right after the payment call starts; any handling of
                    // the result belongs to VirtualUtils.
                    VirtualUtils.virtualpayoneds(money, type, activity,contentId);
                    this.dismiss();
                } else {
                    UIHelper.ToastUtil1("请选择金币");
                }
                break;
            case R.id.tv_recharge:
                // Recharge leaves this popup. The purse screen starts, the popup closes, and the
                // balance shown here is not refreshed on return.
                Intent i = new Intent(activity, PurseAccountActivity.class);
                activity.startActivity(i);
                this.dismiss();
                break;

            default:
                break;
        }

    }

    /*************************让EditText获取焦点并弹出软键盘****************************************/
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Both focus flags are set before requestFocus, because requestFocus fails on a view that
        // is not focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (null!=imm){
            // 2 is InputMethodManager.SHOW_FORCED. imm comes from the most recent constructor, so
            // the call is skipped only if no popup has been built yet.
            imm.showSoftInput(editText, 2);
        }
    }


    /******************自定义dialog**********************/
    private void ShowCustomerDiaLog() {
        // If the text is empty, the positive button keeps the dialog open and shows a toast.
        // Otherwise the text becomes the amount in paymoney and the dialog closes. Only emptiness
        // is checked, so any non-empty text, such as 15, is shown as the amount.
        alertIosDialog.builder().setMsg("请输入打赏金额").setCancelable(true).setEdit(true).setPositiveButton("确定", v -> {
            String editstr = alertIosDialog.getEditmsg();
            if (editstr.isEmpty()) {
                UIHelper.ToastUtil1("金额至少是1");
            } else {
                paymoney.setText(editstr);
                alertIosDialog.dismiss();
            }
        }).setNegativeButton("取消", v -> {
            alertIosDialog.dismiss();
        }).show();


    }

    @Override
    public void onItemClick(Object o, int position) {
        if (o == mAlertViewExt) {
            if (position != -1) {
                String rmb = et_rmb.getText().toString();
                if (rmb.isEmpty()) {
                    UIHelper.ToastUtil1("金额至少是1");
                } else {
                    paymoney.setText(rmb);
                }

            }
        }
    }
}
