/*
 * Sends one of three coin-payment requests through ApiManager's service and shows the result to
 * the user on the main thread. Each public method creates its own dialog bound to the given
 * activity, sends the request on the io scheduler, then branches on the response's error code.
 * Code 0 shows a toast and saves the coin value returned in rows through UserUtils. Code 1 shows a
 * retry toast, code 2 shows a dialog offering to open PurseAccountActivity, and any other code
 * does nothing. The methods share no state.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Intent;

import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.member.Bean.VirtualpayBean;
import com.zaltetor.topmaster.ui.member.PurseAccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VirtualUtils {
    /**
     * Passes coin, type and id unchanged, in that order, to getvirtualpayOneds. The activity owns
     * the dialog and is the context used to open PurseAccountActivity. The method returns at once
     * and the result is handled later in the callback.
     */
    public static void virtualpayoneds(String coin, String type, final Activity activity, String id) {
        //初始化自定义对话框
        VirtualpayAlertIosDialog virtualpayAlertIosDialog = new VirtualpayAlertIosDialog(activity);
        //进行网络请求,请求打赏接口
        ApiManager.getService().getvirtualpayOneds(coin, type, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<VirtualpayBean>() {
                    // subscribeOn runs the request on the io scheduler, and observeOn delivers
                    // this callback on the main thread, where the toasts and the dialog below must
                    // run.
                    @Override
                    protected void onSuccess(VirtualpayBean virtualpayBean) {
                        super.onSuccess(virtualpayBean);
                        //返回成功,就给出提示,保存账户余额
                        if (virtualpayBean.getError() == 0) {
                            UIHelper.ToastUtil1("打赏成功");
                            // The saved balance is the coin value from getRows() of this same
                            // response, and this is the only branch that updates the stored
                            // balance.
                            UserUtils.setVirtualbalancenumber(virtualpayBean.getRows().getCoin());
                        } else if (1 == virtualpayBean.getError()) {
                            UIHelper.ToastUtil1("支付错误，请重新支付");
                        } else if (2 == virtualpayBean.getError()) {
                            // Error code 2 builds and shows the dialog only now. Codes other than
                            // 0, 1 and 2 fall through every branch and give the user no feedback.
                            virtualpayAlertIosDialog.builder()
                                    .setTitle("提示")
                                    .setMsg("你的余额不足，请先充值")
                                    .setCancelable(true)
                                    .setPositiveButton("取消", v -> virtualpayAlertIosDialog.dismiss())
                                    .setNegativeButton("去充值", v -> {
                                        // The recharge button opens PurseAccountActivity on top of
                                        // the given activity and then closes the dialog.
                                        Intent intentv = new Intent(activity, PurseAccountActivity.class);
                                        activity.startActivity(intentv);
                                        virtualpayAlertIosDialog.dismiss();
                                    }).show();

                        }
                    }
                });
    }


    //购买虚拟人课程
    public static void virtualbuyContent(String coin, String type, Activity activity, String id) {
        //初始化自定义对话框
        VirtualpayAlertIosDialog virtualpayAlertIosDialog = new VirtualpayAlertIosDialog(activity);
        //网络请求
        ApiManager.getService().getvirtualpayOnebuy(coin, type, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<VirtualpayBean>() {
                    // Same flow as virtualpayoneds, but the request goes to getvirtualpayOnebuy
                    // and a successful result shows a purchase message. Codes 1 and 2 are handled
                    // exactly as in virtualpayoneds.
                    @Override
                    protected void onSuccess(VirtualpayBean virtualpayBean) {
                        super.onSuccess(virtualpayBean);
                        //支付成功,给出提示
                        if (virtualpayBean.getError() == 0) {
                            UIHelper.ToastUtil1("购买成功");
                            // As in virtualpayoneds, only a successful result updates the stored
                            // coin balance.
                            UserUtils.setVirtualbalancenumber(virtualpayBean.getRows().getCoin());
                        } else if (1 == virtualpayBean.getError()) {
                            UIHelper.ToastUtil1("支付错误，请重新支付");
                        } else if (2 == virtualpayBean.getError()) {
                            virtualpayAlertIosDialog.builder()
                                    .setTitle("提示")
                                    .setMsg("你的余额不足，请先充值")
                                    .setCancelable(true)
                                    .setPositiveButton("取消", v -> virtualpayAlertIosDialog.dismiss())
                                    .setNegativeButton("去充值", v -> {
                                        Intent intentv = new Intent(activity, PurseAccountActivity.class);
                                        activity.startActivity(intentv);
                                        virtualpayAlertIosDialog.dismiss();
                                    }).show();

                        }
                    }
                });
    }


    //打赏老师接口
    public static void virtualTeacherall(String coin, String type, Activity activity, String id) {
        //初始化自定义对话框
        VirtualpayAlertIosDialog virtualpayAlertIosDialog = new VirtualpayAlertIosDialog(activity);
        //打赏老师网络请求
        ApiManager.getService().getvirtualpaydsteacher(coin, type, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<VirtualpayBean>() {
                    // Same flow again, this time calling getvirtualpaydsteacher, and its toasts
                    // and dialog text match virtualpayoneds.
                    @Override
                    protected void onSuccess(VirtualpayBean virtualpayBean) {
                        super.onSuccess(virtualpayBean);
                        //支付结果成功,则给出提示
                        if (virtualpayBean.getError() == 0) {
                            UIHelper.ToastUtil1("打赏成功");
                            UserUtils.setVirtualbalancenumber(virtualpayBean.getRows().getCoin());
                        } else if (1 == virtualpayBean.getError()) {
                            UIHelper.ToastUtil1("支付错误，请重新支付");
                        } else if (2 == virtualpayBean.getError()) {
                            // The dialog object was created before the request was sent, so it
                            // exists even when the response is not code 2. It is built and shown
                            // only here.
                            virtualpayAlertIosDialog.builder()
                                    .setTitle("提示")
                                    .setMsg("你的余额不足，请先充值")
                                    .setCancelable(true)
                                    .setPositiveButton("取消", v -> virtualpayAlertIosDialog.dismiss())
                                    .setNegativeButton("去充值", v -> {
                                        Intent intentv = new Intent(activity, PurseAccountActivity.class);
                                        activity.startActivity(intentv);
                                        virtualpayAlertIosDialog.dismiss();
                                    }).show();

                        }
                    }
                });
    }

}
