/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (libammsdk, not served
 * by any registry here). The IWXAPI it makes is a billing stand-in that answers unpaid: sendReq of a
 * complete PayReq (after registerApp) starts the app's <package>.wxapi.WXPayEntryActivity the way
 * WeChat does, with a PayResp of errCode -2 (ERR_USER_CANCEL) in its extras; handleIntent hands that
 * PayResp to IWXAPIEventHandler.onResp. Only a test's own call to approveNextPay() makes the next
 * payment answer errCode 0 (paid), after WeChat's notice to the notify_url its package names.
 *
 * Test hooks: approveNextPay(), getLastPayReq().
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static boolean approveNext;
    private static volatile PayReq lastPayReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here, unlike the SDK, where true checks the WeChat app's
        // signature.
        return new WXApiImpl(context, appId);
    }

    /** Test hook: the next payment answers errCode 0 (paid); later ones answer unpaid again. */
    public static synchronized void approveNextPay() {
        approveNext = true;
    }

    /** Test hook: the last PayReq that was sent, or null. */
    public static PayReq getLastPayReq() {
        return lastPayReq;
    }

    static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    static void recordPayReq(PayReq req) {
        lastPayReq = req;
    }
}
