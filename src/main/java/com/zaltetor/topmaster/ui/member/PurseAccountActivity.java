/*
 * Top-up screen: it shows the balance from getvirtualBalance, lets the user pick a preset amount
 * or type one, and on a pay tap fetches an Alipay order and a WeChat order at the same time while
 * a payment popup opens. Three fields carry state between these steps: paymoney holds the amount
 * as a string, message holds the Alipay order and wxpayBean holds the WeChat order. A pay tap
 * first clears both orders, then starts both requests, then shows the popup. A reply is kept only
 * if the amount it was requested for still equals paymoney. Each popup button waits until its
 * order is present, and the Alipay result reaches the screen through handlerPay.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.member.Bean.AccountBalanceBean;
import com.zaltetor.topmaster.ui.member.Bean.PurseAccountAlipayBean;
import com.zaltetor.topmaster.ui.member.Bean.PurseAccountWXpayBean;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.VirtualThreePay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The activity is its own click listener for every button in the layout, and the item listener for
 * the custom-amount AlertView.
 */
public class PurseAccountActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.select)
    TextView tv_select;
    @BindView(R.id.rmb0)
    TextView rmb0;
    @BindView(R.id.rmb20)
    TextView rmb20;
    @BindView(R.id.rmb100)
    TextView rmb100;
    @BindView(R.id.rmb200)
    TextView rmb200;
    @BindView(R.id.rmb1000)
    TextView rmb1000;
    @BindView(R.id.rmb2000)
    TextView rmb2000;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.lin_center)
    LinearLayout lin_center;

    /**
     * Holds the last WeChat order that came back with error 0 for the current amount. It is cleared
     * each time the picker is opened and stays null until such a response arrives.
     */
    PurseAccountWXpayBean wxpayBean;
    /**
     * Message codes that the Alipay callback posts to handlerPay; the two values only need to
     * differ.
     */
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILED = 1;
    /**
     * Static so that the static showSoftInputFromWindow can read it; it is set in initView and
     * again on each pay tap, and while it is null no keyboard is requested.
     */
    private static InputMethodManager imm;
    AlertIosDialog alertIosDialog;
    /**
     * Alert with the inflated alertext_form view attached; onItemClick handles its confirm button
     * and reads et_rmb from that form.
     */
    AlertView mAlertViewExt;
    EditText et_rmb;

    /**
     * Amount sent to both order APIs and handed to the popup, kept as text; it starts at "20", the
     * same value the rmb20 button sets, becomes "" on the custom button, and then takes whatever
     * non-empty text a dialog confirms.
     */
    String paymoney = "20";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purse_account;
    }

    @Override
    protected void initView() {

        // Must be assigned before showSoftInputFromWindow runs, because that method reads only
        // this static field.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
         alertIosDialog = new AlertIosDialog(this);
        /**
         * 依次为：标题，消息内容，两个button的文本（当为null表示不显示该button）
         */
          mAlertViewExt = new AlertView(null, "请输入打赏金额", "取消", null,
                new String[]{"完成"}, this, AlertView.Style.Alert, this);

        // The form is inflated without a parent and added to the alert below, so et_rmb is looked
        // up in this view, not in the activity layout.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        et_rmb = (EditText) extView.findViewById(R.id.et_rmb);

        // Shows the cached balance right away, until the fresh value fetched in onResume arrives.
        tv_number.setText(UserUtils.getvirtualbalancenumber());

        mAlertViewExt.addExtView(extView);

        lin_center.setOnClickListener(this);
        rmb0.setOnClickListener(this);
        rmb20.setOnClickListener(this);
        rmb100.setOnClickListener(this);
        rmb200.setOnClickListener(this);
        rmb1000.setOnClickListener(this);
        rmb2000.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        back.setOnClickListener(this);
        lin_center.setOnClickListener(this);
        tv_service.setOnClickListener(this);



    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView refreshes the balance every time the screen comes
        // back to the front, for example after returning from AccountActivity or from a payment
        // app.
        initNet();
    }

    /**
     * Asynchronous. When error is 0, it stores the coin value of the first row in the cache and shows it. It
     * throws if rows is empty. Non-zero errors leave the cache unchanged.
     */
    private void initNet() {
        // The request runs on the io scheduler and the callback on the main thread, which lets
        // onSuccess write tv_number directly.
        ApiManager.getService().getvirtualBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AccountBalanceBean>() {
                    @Override
                    protected void onSuccess(AccountBalanceBean accountBalanceBean) {
                        super.onSuccess(accountBalanceBean);
                        if (accountBalanceBean.getError() ==0){
                            //拿到虚拟币的余额 存入缓存
                            UserUtils.setVirtualbalancenumber(accountBalanceBean.getRows().get(0).getCoin());
                            tv_number.setText(UserUtils.getvirtualbalancenumber());
                        }
                    }
                });
    }

    /**
     * Requests a payment order from the server for one tool: "aliPay" stores the order string in
     * message, "wxPay" stores the whole bean in wxpayBean, and any other value does nothing. The
     * amount is copied into money at call time so that a late reply can be checked against
     * paymoney. For example, a request for "100" whose reply arrives after the user has switched
     * to "200" is dropped.
     */
    private void initData(String paytool) {
        final String money = paymoney;

        switch (paytool){
            case "aliPay":
                ApiManager.getService().getALipayJinBimes(money, "aliPay")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<PurseAccountAlipayBean>() {
                            @Override
                            protected void onSuccess(PurseAccountAlipayBean purseAccountAlipayBean) {
                                super.onSuccess(purseAccountAlipayBean);
                                // Only an error code of 0 for the current amount updates message.
                                if (purseAccountAlipayBean.getError() == 0 && money.equals(paymoney)) {
                                    message = purseAccountAlipayBean.getMessage() ;
                                }

                            }
                        });

                break;
            case "wxPay":
                ApiManager.getService().getWXpayJinBimes(money, "wxPay")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<PurseAccountWXpayBean>() {
                            @Override
                            protected void onSuccess(PurseAccountWXpayBean purseAccountWXpayBean) {
                                super.onSuccess(purseAccountWXpayBean);
                                // Same filter as the Alipay branch; the whole bean is kept because
                                // WXPay.payWithPayment2 takes it as it is.
                                if (purseAccountWXpayBean.getError() ==0 && money.equals(paymoney)){
                                    wxpayBean = purseAccountWXpayBean;
                                }

                            }
                        });
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select:
                Intent intent = new Intent(PurseAccountActivity.this, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rmb0:
                // The amount is cleared before the dialog opens. If the dialog is cancelled,
                // paymoney stays "" and the next pay tap requests both orders with an empty
                // amount.
                paymoney = "";
                // Each amount case repaints all six buttons: the chosen one gets white text on
                // shape_eee2 and the other five get purseraccounttext4 on shape_eee5, so only one
                // button looks selected at a time.
                rmb0.setTextColor(getResources().getColor(R.color.white));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                showSoftInputFromWindow(PurseAccountActivity.this, et_rmb);

                // The typed amount is applied only when this dialog's confirm button is pressed.
                ShowCustomerDiaLog();

                break;
            case R.id.rmb20:
                // Preset cases only set the amount and the highlight; no order is requested until
                // tv_pay is tapped.
                paymoney = "20";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.white));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb100:
                paymoney = "100";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.white));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb200:
                paymoney = "200";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.white));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb1000:
                paymoney = "1000";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.white));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb2000:
                paymoney = "2000";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.white));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                break;
            case R.id.tv_pay:
                // Both cached orders are cleared before the new requests, so the popup cannot pay
                // with an order fetched for an earlier amount; until the replies arrive, its pay
                // buttons show a wait toast instead.
                message = null;
                wxpayBean = null;
                initData("aliPay");
                initData("wxPay");
                // A new popup is built on every pay tap with the amount current at that moment and
                // itemsOnClick for its buttons, and it is shown at the bottom centre of the
                // window, anchored on lin_center.
                virtualThreePay = new VirtualThreePay(PurseAccountActivity.this, paymoney,itemsOnClick);
                //显示窗口
                virtualThreePay.showAtLocation((View) findViewById(R.id.lin_center), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Refreshes the static imm, the same service lookup that initView makes.
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                break;
            case R.id.lin_center:
                UIHelper.ToastUtil1("正在开发中...");
                break;
            case R.id.tv_service:
                // Opens the online service screen; this screen stays on the back stack underneath
                // it.
                Intent intent1 = new Intent(PurseAccountActivity.this, OnlineSerVerActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Replaced on each pay tap, so only the latest popup is referenced.
     */
    VirtualThreePay virtualThreePay;

    /**
     * Handles the popup's buttons. The close button finishes the whole activity, not just the
     * popup. Each pay button first checks that its order has arrived; if the order is still null
     * it only shows a wait toast, and the user must tap again once the reply is in.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_select_pay_close:
                    finish();
                    break;
                case R.id.ali_pay:
                    if (message == null) {
                        UIHelper.ToastUtil1("订单获取中，请稍候");
                        break;
                    }
                    // AliPayUtil reports a boolean result. The result is posted to handlerPay, so
                    // the toast and finish run on the thread that created the handler (the main
                    // thread, since activities are constructed there), whatever thread the
                    // callback runs on.
                    AliPayUtil.payWithPayment(message,PurseAccountActivity.this, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean params) {
                            if (!params) {
                                handlerPay.sendEmptyMessage(PAY_FAILED);
                            } else {
                                handlerPay.sendEmptyMessage(PAY_SUCCESS);
                            }
                        }
                    });
                    break;
                case R.id.wechatpay:
                    if (wxpayBean == null) {
                        UIHelper.ToastUtil1("订单获取中，请稍候");
                        break;
                    }
                    // The WeChat result is ignored, so the screen stays open after paying. The
                    // balance shown changes only when onResume fetches it again.
                    WXPay.payWithPayment2(PurseAccountActivity.this,wxpayBean, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean params) {
                            //支付结果不做处理
                        }
                    });
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Alipay order string for the current amount. initData sets it and the ali_pay button reads
     * it. It is null from a pay tap until a matching reply arrives, and it stays null if the reply
     * had a non-zero error or was for an older amount.
     */
    String message;
    /**
     * On success it shows a toast and closes the screen; on failure it shows a toast and leaves
     * the screen open, so the user can try again or use the other method.
     */
    Handler handlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_SUCCESS:
                    UIHelper.ToastUtil1("提交成功");
                    finish();
                    break;
                case PAY_FAILED:
                    UIHelper.ToastUtil1("支付失敗");
                    break;
            }
        }
    };


    /**
     * The field is made focusable and given focus first, because the keyboard request applies to
     * the focused view. If imm has not been set yet, only the focus changes and no keyboard
     * appears.
     */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 2);
        }

    }

    /**
     * Each call rebuilds the shared alertIosDialog with an edit field. On confirm, an empty entry
     * shows the minimum-amount toast and keeps the dialog open; any other text, for example "50",
     * becomes paymoney exactly as typed and the dialog closes. Cancel closes the dialog and leaves
     * paymoney unchanged, which is "" after an rmb0 tap.
     */
    private void ShowCustomerDiaLog() {
        alertIosDialog.builder().setMsg("请输入打赏金额").setCancelable(true).setEdit(true)
                .setPositiveButton("确定", (View.OnClickListener) v -> {
                    String editstr = alertIosDialog.getEditmsg();
                    if (editstr.isEmpty()){
                        UIHelper.ToastUtil1("金额至少是1");
                    }else {
                        paymoney = editstr ;
                        alertIosDialog.dismiss();
                    }
                }) .setNegativeButton("取消",v -> alertIosDialog.dismiss()).show();
    }


    /**
     * Only a non-cancel tap on mAlertViewExt is handled; taps from other alerts, and cancel taps,
     * are ignored. An empty entry shows a toast and leaves paymoney as it was, while any other
     * text replaces it as typed.
     */
    @Override
    public void onItemClick(Object o,int position) {
        //判断是否是拓展窗口View，而且点击的是非取消按钮
        if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
            String rmb = et_rmb.getText().toString();
            if (rmb.isEmpty()){
                UIHelper.ToastUtil1("金额至少是1");
            }else {
                paymoney = rmb ;
            }
        }
    }
}
