package com.zaltetor.topmaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.utils.Config;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.WXUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a payment here. The result code goes to WXUtils.errCode (0 = paid), which the
 * operation screens read when they come back; a paid result is also posted as the event
 * "wxPay", on which the waiting screens unlock the content.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also handled in onNewIntent: a reused instance gets later answers there, not through
        // onCreate.
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent so getIntent() gives this answer, not the one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Stored before the event is posted, so screens handling "wxPay" already see code 0.
            WXUtils.errCode = resp.errCode;
            if (resp.errCode == 0) {
                UIHelper.ToastUtil1("支付成功");
                EventBus.getDefault().post(new AnyEventType().setResult("wxPay"));
            } else if (resp.errCode == -2) {
                UIHelper.ToastUtil1("支付已取消");
            } else {
                UIHelper.ToastUtil1("支付失败");
            }
        }
        // Finishes on every answer, pay or not; the activity only relays results.
        finish();
    }
}
