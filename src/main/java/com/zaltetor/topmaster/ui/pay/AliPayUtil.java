/*
 * Starts Alipay payments for content purchases, rewards for content or teachers, and monthly
 * teacher subscriptions. Each request method builds a string parameter map and asks ApiManager's
 * service for an order. It subscribes on an io thread and observes on the main thread. On error
 * code 0, it passes the returned message as the order string to payWithPayment. Any other code
 * shows a toast, and the callback is not called in that branch. payWithPayment runs the blocking
 * PayTask.pay on a new thread. It posts a Boolean back through a Handler created on the calling
 * thread, so CallBoolean.getBoolean runs on that thread's looper.
 */
package com.zaltetor.topmaster.ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.PayResult;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AliPayUtil {

    /**
     * Requests a content purchase order by sending price and contentId to aliOnePaySign. On
     * failure, the server's message is shown with ToastUtil1.
     */
    public static void payContent(String price, String contentId, final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("contentId", contentId);
        // The request runs on an io thread and onSuccess on the main thread. This is what lets
        // payWithPayment create its Handler on a thread that has a looper.
        ApiManager.getService().aliOnePaySign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // On error code 0, the message field is used as the order string for
                        // PayTask; otherwise the same field is shown as error text.
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Builds the same request as payContent(contentId, activity, call), but reports errors through
     * ToastUtil and does not log them.
     */
    public static void payContent(String price, String contentId, String payTool, final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        ApiManager.getService().aliOnePaySign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Purchase by contentId alone. On a nonzero error code, it logs the server message under the
     * errormessage tag before showing the ToastUtil1 toast.
     */
    public static void payContent(String contentId, final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        ApiManager.getService().aliOnePaySign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            LogUtil.i("errormessage", infoBean.getMessage());
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 打赏内容，支付方式由payTool指定
     */
    public static void payContent2(String payTool, String money, String content, final Activity activity, final CallBoolean call) {
        // Reward request: the amount goes as price, along with the content id and the caller's
        // payTool, to getReward. A successful message is then paid through payWithPayment.
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("price", money);
        stringMap.put("contentId", content);
        stringMap.put("payTool", payTool);
        ApiManager.getService().getReward(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // The whole InfoBean is logged before branching, so both success and error
                        // responses appear in the log.
                        LogUtil.i("payContent2", infoBean.toString());
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Teacher reward with the same shape as payContent2, but keyed by teacherId and sent to
     * getTeacherReward. It logs under the payContent2 tag as well.
     */
    public static void payTeacher(String payTool, String money, String teacher, final Activity activity, final CallBoolean call) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("price", money);
        stringMap.put("teacherId", teacher);
        stringMap.put("payTool", payTool);
        ApiManager.getService().getTeacherReward(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        LogUtil.i("payContent2", infoBean.toString());
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 支付宝支付教师
     */
    public static void payMonthlyTeacher(final Activity activity, String teacherId, int time, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teacherId);
        // The month count is sent as decimal text; for example, time 3 becomes "3".
        map.put("month", time + "");
        ApiManager.getService().getAliPayInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // The message is logged before the error check, so on failure the server's
                        // text still reaches the log.
                        LogUtil.i("alipaybean", infoBean.getMessage());
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            // A fixed error text is shown here instead of the server's message.
                            UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Monthly subscription variant that also sends price and payTool to getAliPayInfo. Unlike
     * payMonthlyTeacher, it toasts the server's message on failure, using ToastUtil1.
     */
    public static void payMonthlyTeacher2(final Activity activity, String teacherId, int time, String price, String payTool, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("month", time + "");
        map.put("payTool", payTool);
        map.put("price", price);
        ApiManager.getService().getAliPayInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        LogUtil.i("alipaybean", infoBean.getMessage());
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }
    /**
     * Behaves like the Activity overload. Java picks this one only when the caller's argument is
     * statically typed as FragmentActivity or a subclass of it.
     */
    public static void payWithPayment(final String sign, final FragmentActivity activity, final CallBoolean call) {

        // The no-argument Handler binds to the looper of the thread calling payWithPayment, and it
        // throws if that thread has none. When reached from onSuccess above, that thread is the
        // main thread, so call.getBoolean runs there.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // obj holds the Boolean autoboxed in run(), so this cast unboxes it.
                boolean result = (boolean) msg.obj; // 支付是否成功
                if (result) {
                    call.getBoolean(true);
                } else {
                    call.getBoolean(false);
                }
            }
        };

        // PayTask.pay blocks, so it runs off the main thread
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the Alipay flow ends and returns a result string, which
                // PayResult then parses.
                String result = alipay.pay(sign, true);
                LogUtil.i("resultaliPay", result);
                PayResult payResult = new PayResult(result);
                Message message = Message.obtain();
                // Only a result status exactly equal to "9000" yields true. Any other status
                // yields false and reaches call.getBoolean(false).
                message.obj = payResult.getResultStatus().equals("9000");
                handler.sendMessage(message);
            }
        };

        // Each call starts its own thread, and the outcome comes back only through the handler
        // message.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Each request method above calls this overload, because they all pass an Activity-typed
     * variable. It works the same way as the FragmentActivity overload.
     */
    public static void payWithPayment(final String sign, final Activity activity, final CallBoolean call) {

        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                boolean result = (boolean) msg.obj; // 支付是否成功
                if (result) {
                    call.getBoolean(true);
                } else {
                    call.getBoolean(false);
                }
            }
        };

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(sign, true);
                LogUtil.i("resultaliPay", result);
                PayResult payResult = new PayResult(result);
                Message message = Message.obtain();
                message.obj = payResult.getResultStatus().equals("9000");
                handler.sendMessage(message);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
