/*
 * An Android screen lists one teacher's reward ranking, page by page, under a header of fixed
 * reward amounts that also lets the user pay a reward. The teacher id comes from the launching
 * intent. The `page` counter is shared by `onStart`, pull-to-refresh, load-more and `initData`,
 * and each response either replaces or extends `list`, which the adapter renders. Tapping an
 * amount highlights its box, and a confirm dialog then opens a payment popup. The popup's click
 * listener starts an Alipay or WeChat payment for the amount in `paymoney` or in the popup's own
 * edit box.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.member.Bean.RewardRankBean;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.PupSelectPay;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.VirtualUtils;
import com.zaltetor.topmaster.utils.VirtualpayAlertIosDialog;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header's back arrow and its six amount boxes; `onClick` tells
 * them apart by view id.
 */
public class RewardRanklistAll extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife; `initView` dereferences it right away, so binding has to happen before
     * `initView` runs.
     */
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)

    SmartRefreshLayout refreshLayout;

    ImageView img_teachericon;
    ImageView img_back;
    TextView tv_teachername;
    /**
     * The amount boxes in the header. After any click on them exactly one box has the highlighted
     * look, and `rmb0` opens a free-amount dialog instead of a fixed price.
     */
    TextView rmb0,rmb10, rmb20, rmb30, rmb50, rmb100;
    EditText etrmb;
    /**
     * Copy of `paymoney` taken when the popup's pay button is pressed.
     */
    String moneypay;
    /**
     * The amount to pay, as text. It is set by a preset box or by the custom dialog, and read
     * later by `itemsOnClick`, so it must be set before the popup opens.
     */
    String paymoney;
    /**
     * Payment method read from the popup: 0 goes to Alipay, 1 to WeChat.
     */
    int paytype;
    /**
     * Zero-based page index sent to the server; page 0 also means the list is replaced rather than
     * extended.
     */
    private int page = 0;
    String teacherId;
    String teacherIcon;
    String teachername;
    AlertIosDialog alertIosDialog;
    InputMethodManager imm;
    VirtualpayAlertIosDialog virtualpayAlertIosDialog;
    /**
     * Shared with the adapter and changed in place, so `notifyDataSetChanged` is enough to show
     * new rows.
     */
    private List<RewardRankBean.RowsBean> list = new ArrayList<>();
    View firstLayout;
    RewardRankAdapter adapter;
    PupSelectPay puppayview;
    /**
     * Type tag passed to `VirtualUtils` with a coin reward.
     */
    String virtualtype="reward";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_ranklist_all;
    }


    @Override
    protected void initView() {
        virtualpayAlertIosDialog=new VirtualpayAlertIosDialog(this);
        // The header is inflated without a parent, so its child views are found through
        // `firstLayout`, not through the activity's `findViewById`.
        firstLayout = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.addview_rewardrank_view, null);
        tv_teachername = (TextView) firstLayout.findViewById(R.id.tv_teachername);
        img_teachericon = (ImageView) firstLayout.findViewById(R.id.img_teachericon);
        img_back = (ImageView) firstLayout.findViewById(R.id.back);
        rmb0 = (TextView) firstLayout.findViewById(R.id.rmb0);
        rmb10 = (TextView) firstLayout.findViewById(R.id.rmb10);
        rmb20 = (TextView) firstLayout.findViewById(R.id.rmb20);
        rmb30 = (TextView) firstLayout.findViewById(R.id.rmb30);
        rmb50 = (TextView) firstLayout.findViewById(R.id.rmb50);
        rmb100 = (TextView) firstLayout.findViewById(R.id.rmb100);
        // The header is added before `setAdapter` below; older Android versions reject
        // `addHeaderView` after an adapter is set.
        listview.addHeaderView(firstLayout);
        alertIosDialog = new AlertIosDialog(this);
        Intent intent = getIntent();
        // Any extra that is absent leaves its field null, and the teacher id is later sent to the
        // server as it is.
        if (intent != null) {
            teacherId = intent.getStringExtra("teacherId");
            teacherIcon = intent.getStringExtra("teacherIcon");
            teachername = intent.getStringExtra("teachername");

        }
        // The icon extra is a relative path appended to a fixed base address.
        GlideUtils.loadImage(this, "http://www.stockapp.example/" + teacherIcon, img_teachericon);
        tv_teachername.setText(teachername);
        adapter = new RewardRankAdapter(this, list);
        listview.setAdapter(adapter);
        img_back.setOnClickListener(this);
        rmb0.setOnClickListener(this);
        rmb10.setOnClickListener(this);
        rmb20.setOnClickListener(this);
        rmb30.setOnClickListener(this);
        rmb50.setOnClickListener(this);
        rmb100.setOnClickListener(this);
        initRefresh();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Data is requested on every onStart, not just on creation. Page is reset here, so
        // returning to this screen reloads the list from the first page.
        page = 0;
        initData();
    }


    private void initRefresh() {
        // Load-more stays off while the rows do not fill the screen and never fires on its own;
        // the user has to pull up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false); //auto load more
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        // Pull-down goes back to page 0, so the next successful response clears `list` before
        // adding rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page is advanced before the request is sent. An offline load-more steps it back
                // again in initData.
                page++;
                initData();
            }
        });
    }

    /**
     * Requests the page in `page` for `teacherId` on an IO thread and handles the reply on the
     * main thread. For example, after pages 0, 1 and 2 are loaded, a refresh sets page to 0 and
     * the three pages shown are replaced by the first page alone.
     */
    private void initData() {
        if (!NetUtil.checkNetWork()) {
            // Without a network both indicators are closed, and a page advanced by load-more is
            // stepped back.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 0) {
                page--;
            }

        } else {
            ApiManager.getService()
                    .getRewardRank(teacherId, String.valueOf(page))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<RewardRankBean>() {
                        @Override
                        protected void onSuccess(RewardRankBean rewardRankBean) {
                            super.onSuccess(rewardRankBean);
                            // The reset to page 0 happens before the error check, so a failed
                            // first-page response still empties the list.
                            if (page == 0) {
                                list.clear();
                            }
                            // An error code of 0 means success. Only then are rows added. Any
                            // other code shows the server message as a toast. Both indicators are
                            // finished either way.
                            if (rewardRankBean.getError() == 0) {
                                    // Rows go after those of earlier pages, in server order.
                                    list.addAll(rewardRankBean.getRows());
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil1(rewardRankBean.getMessage());
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Every amount case recolours all six boxes: the chosen one gets white text and the
        // `shape_rewardbackgroup` shape, the rest get `dashangrank_box` text and the box shape. A
        // new amount box has to be added to every case.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Only the dialog opens here; `paymoney` stays unchanged until the user confirms a
            // typed amount.
            case R.id.rmb0:
                showCustomerDiaLog();
                rmb0.setTextColor(getResources().getColor(R.color.white));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                break;
            case R.id.rmb10:
                // `paymoney` is stored before the dialog opens because the popup's pay button
                // reads the field, not the argument.
                paymoney = "10";
                showPay(paymoney);
                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.white));
                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;
            case R.id.rmb20:
                paymoney = "20";
                showPay(paymoney);
                rmb20.setTextColor(getResources().getColor(R.color.white));
                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;
            case R.id.rmb30:
                paymoney = "30";
                showPay(paymoney);
                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.white));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;
            case R.id.rmb50:
                paymoney = "50";
                showPay(paymoney);
                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.white));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;
            case R.id.rmb100:
                paymoney = "100";
                showPay(paymoney);
                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.white));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;


        }
    }

    /**
     * Asks for confirmation of a coin reward. On confirm it hands the amount, `virtualtype` and
     * the teacher id to `VirtualUtils` and closes the dialog; cancel only closes it.
     */
    private void showVirtaulpay(String paymoney) {
        virtualpayAlertIosDialog.builder()
                .setTitle("提示")
                .setMsg("确认打赏" + paymoney + "金币")
                .setCancelable(true)
                .setEdit(false)
                .setPositiveButton("确定", v -> {
                    VirtualUtils.virtualTeacherall(paymoney,virtualtype,this,teacherId);
                    virtualpayAlertIosDialog.dismiss();
                })
                .setNegativeButton("取消", v -> {
                    virtualpayAlertIosDialog.dismiss();
                }).show();

    }

    /**
     * Shows a confirm dialog with the amount on the shared `alertIosDialog`. On confirm it opens
     * the payment popup with the same amount; both buttons dismiss the dialog.
     */
    private void showPay(String paymoney) {
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("确认打赏" + paymoney + "元")
                .setCancelable(true)
                .setEdit(false)
                .setPositiveButton("确定", v -> {
                    openpaywindow(paymoney);
                    alertIosDialog.dismiss();
                })
                .setNegativeButton("取消", v -> {
                    alertIosDialog.dismiss();
                }).show();
    }

    /**
     * A new popup is built on every call, so `etrmb` and `puppayview` always point to the one on
     * screen; `itemsOnClick` relies on both.
     */
    private void openpaywindow(String paymoney) {
        puppayview = new PupSelectPay(this, itemsOnClick);
        etrmb = puppayview.getetrmb();
        puppayview.setpaymoney(paymoney);
        // Anchored at the bottom centre of the `rl_isShow_pay` view, which must exist in this
        // activity's layout.
        puppayview.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    //自定义打赏金额界面
    private void showCustomerDiaLog() {
        // This local dialog hides the field of the same name, so the lambdas below read and
        // dismiss this instance only.
        AlertIosDialog alertIosDialog = new AlertIosDialog(this);
        alertIosDialog.builder()
                .setTitle("请输入打赏金额")
                .setCancelable(true)
                .setEdit(true)
                .setPositiveButton("确定", v -> {
                    String editstr = alertIosDialog.getEditmsg();
                    // Only emptiness is checked. Empty input shows a toast and keeps the dialog
                    // open; input such as "25" becomes `paymoney` and opens the popup without
                    // another confirm step.
                    if (editstr.isEmpty()) {
                        UIHelper.ToastUtil1("金额至少是1");
                    } else {
                        paymoney = editstr;
                        openpaywindow(paymoney);
                        alertIosDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", v -> {
                    alertIosDialog.dismiss();
                }).show();
    }


    //PopupWindow监听事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Handles the popup's buttons. `tv_pay` pays `paymoney` with the method chosen in the
        // popup, while `ali_pay` and `wechatpay` pay whatever is typed in the popup's edit box.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pay:
                    moneypay = paymoney;
                    paytype = puppayview.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // Only types 0 and 1 start a payment and close the popup; any other value
                        // leaves the popup open and does nothing.
                        switch (paytype) {
                            case 0:
                                // The Alipay result is passed to `handleAliPayResult` as a
                                // boolean.
                                AliPayUtil.payTeacher("aliPay", moneypay, teacherId, RewardRanklistAll.this, item -> {
                                    handleAliPayResult(item);
                                });
                                puppayview.dismiss();
                                break;
                            case 1:
                                // The static `WXUtils.type` is set before the WeChat call, so
                                // whatever reads it sees this value for the payment.
                                WXUtils.type = "operation";
                                WXPay.payTeacher(teacherId, "wxPay", moneypay, RewardRanklistAll.this, item -> {
                                });
                                puppayview.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // This branch ignores `paymoney` and takes the amount from the popup's edit box as
                // typed.
                case R.id.ali_pay:
                    AliPayUtil.payTeacher("aliPay", etrmb.getText().toString(), teacherId, RewardRanklistAll.this, item -> {
                        handleAliPayResult(item);
                    });
                    puppayview.dismiss();
                    break;
                // Same as the Alipay branch but through WeChat, again with the amount typed in the
                // popup.
                case R.id.wechatpay:
                    WXUtils.type = "operation";
                    WXPay.payTeacher(teacherId, "wxPay", etrmb.getText().toString(), RewardRanklistAll.this, item -> {
                    });
                    puppayview.dismiss();
                    break;
            }
        }
    };

    /**
     * 处理支付结果
     */
    final void handleAliPayResult(boolean result) {
        // A true result shows the success toast; false shows the message asking the user to retry
        // later.
        if (result) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }
}
