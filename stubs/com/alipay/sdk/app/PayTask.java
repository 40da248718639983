/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (payment SDK, not served by any registry here).
 * A billing stand-in that answers unpaid: pay() returns Alipay's result string with resultStatus
 * 6001 (the user cancelled). Only a test's own call to approveNextPay() makes the next pay() answer
 * 9000 (paid), after Alipay's asynchronous notice: a call of the order's notify_url with its out_trade_no.
 *
 * Test hooks: approveNextPay(), getLastOrderInfo().
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final String STATUS_PAID = "9000";
    private static final String STATUS_CANCELLED = "6001";

    private static volatile boolean approveNext;
    private static volatile String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order. Blocks in the real SDK, so callers run it off the main thread.
     *
     * @return "resultStatus={..};result={..};memo={..}"
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        boolean paid;
        synchronized (PayTask.class) {
            paid = approveNext;
            approveNext = false;
        }
        if (paid) {
            notifyServer(orderInfo);
            return "resultStatus={" + STATUS_PAID + "};result={" + orderInfo + "&success=\"true\"};memo={}";
        }
        return "resultStatus={" + STATUS_CANCELLED + "};result={};memo={操作已经取消。}";
    }

    /** Alipay's asynchronous notice to the app's server: calls the order's notify_url with its out_trade_no. */
    private static void notifyServer(String orderInfo) {
        Matcher url = Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
        Matcher tradeNo = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(orderInfo);
        try {
            if (url.find() && tradeNo.find()) {
                new URL(url.group(1) + "?out_trade_no=" + tradeNo.group(1)).openStream().close();
            }
        } catch (IOException e) {
            // Unreachable: the payment stands, the server has not learned of it.
        }
    }

    /** Test hook: the next pay() answers 9000 (paid); later ones answer unpaid again. */
    public static synchronized void approveNextPay() {
        approveNext = true;
    }

    /** Test hook: the order string of the last pay(), or null. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
