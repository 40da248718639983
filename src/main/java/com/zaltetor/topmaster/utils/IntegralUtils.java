/*
 * Gates paid content before the caller's OpenIntent runs. The action runs at once for the author's
 * own content, for free content, and for content already subscribed. Otherwise the user must
 * confirm a dialog and AliPayUtil.payContent is started. The payment result is posted to a static
 * Handler, which runs the stored OpenIntent on success or shows a failure toast.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;

public class IntegralUtils {

    /**
     * 回调
     */
    protected static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    openIntent.openIntent();
                    break;
                case 1:
                    UIHelper.ToastMyUtil("支付失败请稍后重试");
            }
        }
    };
    /**
     * Holds the action from the latest openContent call; a success message runs whichever action
     * was stored last.
     */
    public static OpenIntent openIntent;

    /**
     * 订阅
     *
     */
    public static void openContent(final Context act, String AuthorId, final String price, String isSubscribe,
                                   OpenIntent open, final String id) {
        openIntent = open;
        // AuthorId must not be null, since equals is called on it.
        if (AuthorId.equals(UserUtils.readUserId())) {//如果是自己
            open.openIntent();
        } else {
            // Payment is asked for only when price is set and not "0", and isSubscribe is the
            // literal string "null". Any other isSubscribe value counts as already subscribed.
            if (price != null && !price.isEmpty() && !price.equals("0") && "null".equals(isSubscribe)) {//判断是否收费
                // A null user id means nobody is logged in: a toast is shown and nothing opens.
                if(UserUtils.readUserId() == null){
                    UIHelper.ToastUtil("请登录");
                } else {
                    new AlertDialog.Builder(act)
                            .setTitle("订阅")
                            .setMessage("本内容为收费内容，继续查看需要" + price + "元\n是否继续查看？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // act is cast to Activity here, so callers reaching the paid
                                    // branch must pass an Activity.
                                    AliPayUtil.payContent(price, id, (Activity) act, new CallBoolean() {
                                        @Override
                                        public void getBoolean(Boolean isSuccess) {

                                            if (isSuccess) {
                                                handler.sendEmptyMessage(0);
                                            } else {
                                                handler.sendEmptyMessage(1);
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            } else {
                open.openIntent();
            }
        }
    }

    public static abstract class OpenIntent {
        public abstract void openIntent();
    }
}
