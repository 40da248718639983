/*
 * Handles the buttons of the pay sheet that AddQuestionActivity opens after a paid question is
 * created. It closes the sheet, then starts Alipay or WeChat Pay with the payloads in the
 * activity's infobean. The Alipay result is turned into a handlerPay message. It reads
 * package-level fields of the activity, so menuWindow and infobean must be set before any click.
 */
package com.zaltetor.topmaster.ui.question;

import android.view.View;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.LogUtil;

class PayOptionClickListener implements View.OnClickListener{
    final AddQuestionActivity activity;
    PayOptionClickListener(AddQuestionActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // The sheet is dismissed first, for every button including cancel.
        activity.menuWindow.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_pay:
                AliPayUtil.payWithPayment(activity.infobean.getAliMessage(), activity, new CallBoolean() {
                    @Override
                    public void getBoolean(Boolean params) {
                        // false sends 1 (PAY_FAILED), which re-enables send; true sends 0
                        // (PAY_SUCCESS), which closes the screen.
                        if (!params) {
                            activity.handlerPay.sendEmptyMessage(1);
                        } else {
                            activity.handlerPay.sendEmptyMessage(0);
                        }
                    }
                });

                break;
            case R.id.btn_wei_xin_pay:
                // Logs each field of the WeChat payload before the request starts.
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getAppId()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getPartnerId()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getPrepayId()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getNonceStr()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getTimeStamp()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getPackageValue()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getNonceStr()+"    ");
                LogUtil.i("AsdInfoBean",activity.infobean.getWxMessage().getSign()+"    ");
                // The callback does nothing; the screen closes only through the activity's
                // setStatus handler for a "wxPay" event.
                WXPay.payWithPayment1(activity, activity.infobean, new CallBoolean() {
                    @Override
                    public void getBoolean(Boolean params) {
                    }
                });
            case R.id.btn_pick_cancel:
                // Cancelling makes the send view clickable again.
                activity.textAddSend.setClickable(true);
                break;
            default:
                break;
        }
    }
}
