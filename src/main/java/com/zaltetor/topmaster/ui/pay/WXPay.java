/*
 * Starts a WeChat Pay payment for several kinds of purchase: a content item, a reward for content,
 * a reward for a teacher, and a monthly teacher subscription. Each request method builds its
 * parameters and calls the server on the io scheduler, then handles the reply on the main thread.
 * When the reply's error code is 0, the method passes the reply to payWithPayment; otherwise it
 * shows a toast. The three payWithPayment variants do the same work for three reply types: they
 * copy the order fields into a PayReq and send it through an IWXAPI registered with the app id
 * from the server. No state is kept between calls, and each payment creates its own API instance.
 */
package com.zaltetor.topmaster.ui.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.WXPayBean;
import com.zaltetor.topmaster.ui.member.Bean.PurseAccountWXpayBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WXPay {

    /**
     * 微信支付
     */
    public static void payContent(String contentId, Activity activity, CallBoolean call) {
        // This overload sends only the content id, with no price or pay tool, and expects the
        // server to return the complete WeChat order.
        ApiManager.getService().wxOnePay(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        // Error 0 means the server built the order. Any other value ends here with
                        // a toast, and the SDK is never reached.
                        if (wxPayBean.getError() == 0) {
                            payWithPayment(activity, wxPayBean, call);
                        } else {
                            UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 打赏内容
     * contentId  内容id
     * payTool    支付工具
     * price      打赏金额
     * activity   上下文对象
     */
    public static void payContent(String contentId, String payTool, String price, Activity activity, CallBoolean call) {
        // The request map carries price, contentId and payTool exactly as the caller passed them,
        // with price as a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("contentId", contentId);
        map.put("payTool", payTool);
        // subscribeWith returns the subscriber, but the return value is discarded here.
        ApiManager.getService().wxOnePayReward(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                // The whole reply is logged before its error code is checked, so failed orders are
                // logged too.
                LogUtil.i("wxPayBean", wxPayBean.toString());
                if (wxPayBean.getError() == 0) {
                    payWithPayment(activity, wxPayBean, call);
                } else {
                    UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                }
            }
        });
    }

    /**
     * 打赏老师
     */
    public static void payTeacher(String teacherId, String payTool, String price, Activity activity, CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("teacherId", teacherId);
        map.put("payTool", payTool);
        // This follows the same flow as the content reward, but uses the teacher reward endpoint
        // and keys the request by teacherId.
        ApiManager.getService().wxTeacherPayReward(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {

                LogUtil.i("wxPayBean", wxPayBean.toString());
                if (wxPayBean.getError() == 0) {
                    payWithPayment(activity, wxPayBean, call);
                } else {
                    UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                }
            }
        });
    }


    /**
     * The month count is turned into text by concatenation, so 3 becomes "3". payTool is fixed to
     * "wxPay" whatever the caller wants.
     */
    public static void payMonthlyTeacher(Activity activity, String teahcerId, int monthNumber, String price, CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teahcerId);
        map.put("month", monthNumber + "");
        map.put("payTool", "wxPay");
        map.put("price", price);
        // The reply is parsed as a WXPayBean and handled like the other order requests.
        ApiManager.getService().getAliPayInfoWx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        LogUtil.i("wxPayBeanMonth", wxPayBean.toString());
                        if (wxPayBean.getError() == 0) {
                            payWithPayment(activity, wxPayBean, call);
                        } else {
                            UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }


    /**
     * The activity serves only as the context for creating the WeChat API object. wxPayBean must
     * already hold a non-null message.
     */
    public static void payWithPayment(Activity activity, WXPayBean wxPayBean, CallBoolean callBoolean) {

        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        WXPayBean.MessageBean messageBean = wxPayBean.getMessage();

        // The app id is registered before sending, using the value the server returned in the
        // order rather than a constant.
        api.registerApp(messageBean.getAppId());
        if (api != null) {
            PayReq request = new PayReq();
            request.appId = messageBean.getAppId();

            // If a getter throws, the exception is printed and the request is still sent with the
            // fields set so far.
            try {
                request.partnerId = messageBean.getPartnerId();
                request.prepayId = messageBean.getPrepayId();
                request.nonceStr = messageBean.getNonceStr();
                request.timeStamp = messageBean.getTimeStamp();
                request.packageValue = messageBean.getPackageValue();
                request.sign = messageBean.getSign();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The boolean result of sendReq is ignored, and this method does not observe whether
            // the payment succeeds.
            api.sendReq(request);
        }

    }


    /**
     * Same steps as payWithPayment, but the order fields are read from the WeChat message inside a
     * general InfoBean reply.
     */
    public static void payWithPayment1(Activity activity, InfoBean wxPayBean, CallBoolean callBoolean) {

        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        InfoBean.MessageBean messageBean = wxPayBean.getWxMessage();

        api.registerApp(messageBean.getAppId());
        if (api != null) {
            PayReq request = new PayReq();
            request.appId = messageBean.getAppId();

            try {
                request.partnerId = messageBean.getPartnerId();
                request.prepayId = messageBean.getPrepayId();
                request.nonceStr = messageBean.getNonceStr();
                request.timeStamp = messageBean.getTimeStamp();
                request.packageValue = messageBean.getPackageValue();
                request.sign = messageBean.getSign();
            } catch (Exception e) {
                e.printStackTrace();
            }
            api.sendReq(request);
        }

    }

    /**
     * Same steps again, with the order fields read from a PurseAccountWXpayBean message.
     */
    public static void payWithPayment2(Activity activity, PurseAccountWXpayBean bean, CallBoolean callBoolean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        PurseAccountWXpayBean.MessageBean messageBean = bean.getMessage();

        api.registerApp(messageBean.getAppId());
        if (api != null) {
            PayReq request = new PayReq();
            request.appId = messageBean.getAppId();

            try {
                request.partnerId = messageBean.getPartnerId();
                request.prepayId = messageBean.getPrepayId();
                request.nonceStr = messageBean.getNonceStr();
                request.timeStamp = messageBean.getTimeStamp();
                request.packageValue = messageBean.getPackageValue();
                request.sign = messageBean.getSign();
            } catch (Exception e) {
                e.printStackTrace();
            }
            api.sendReq(request);
        }
    }

}
