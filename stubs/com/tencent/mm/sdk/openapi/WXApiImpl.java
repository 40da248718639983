/*
 * Stand-in for the old WeChat SDK's IWXAPI implementation (libammsdk, not served by any registry
 * here); see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WXApiImpl implements IWXAPI {

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Unlike the WeChat SDK, which passes requests to the installed WeChat app, this stub
        // needs no WeChat and takes only a complete PayReq.
        if (TextUtils.isEmpty(appId) || !(req instanceof PayReq) || !req.checkArgs()) {
            return false;
        }
        PayReq payReq = (PayReq) req;
        WXAPIFactory.recordPayReq(payReq);

        PayResp resp = new PayResp();
        // No payment happens: the answer is a user cancel unless approveNextPay was called, and
        // only then does this client call the notify_url itself, a job WeChat's servers do for
        // real.
        resp.errCode = WXAPIFactory.takeApproval() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            notifyServer(payReq.packageValue);
        }
        resp.transaction = payReq.transaction;
        resp.prepayId = payReq.prepayId;
        resp.extData = payReq.extData;
        Bundle extras = new Bundle();
        resp.toBundle(extras);

        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Starts the app's entry activity directly, where the real SDK leaves that to the
            // WeChat app.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * WeChat's notice to the app's server that the order was paid: the package (as WeChat's v2 one)
     * names the order's out_trade_no and its notify_url, which is called with it.
     */
    private static void notifyServer(String packageValue) {
        Matcher url = Pattern.compile("notify_url=([^&]*)").matcher(packageValue);
        Matcher tradeNo = Pattern.compile("out_trade_no=([^&]*)").matcher(packageValue);
        try {
            if (url.find() && tradeNo.find()) {
                new URL(url.group(1) + "?out_trade_no=" + tradeNo.group(1)).openStream().close();
            }
        } catch (IOException e) {
            // Unreachable: the payment stands, the server has not learned of it.
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getExtras() == null) {
            return false;
        }
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            handler.onResp(new PayResp(intent.getExtras()));
            return true;
        }
        return false;
    }
}
