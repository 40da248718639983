/*
 * Turns amounts into display strings. Once a value passes a threshold it switches to a 万 or 亿 unit
 * and formats the scaled value with EncodeUtils.Float2Str at two places.
 */
package com.zaltetor.topmaster.utils;

public class ChartUtils {
    /**
     * 格式化分时-明细，手数
     */
    public static String formatMinuteDetails(double hand){
        String tempAccount = "";
        // The comparison is strict, so 10000 itself stays unscaled, while 25000 becomes
        // Float2Str(2.5f, 2) plus 万.
        if (hand > 10000) { //如果单子金额大于10000，则显示为"xx.xx万"
            tempAccount = EncodeUtils.Float2Str((float) hand / (float) 10000, 2) + "万";
        } else {
            tempAccount = "" + EncodeUtils.Float2Str((float) hand, 2);
        }
        return tempAccount;
    }
    /**
     * 格式化账户金额
     */
    public static String formatAccount(int account) {
        String tempAccount = "";
        if (account > 10000)  //如果账户金额大于10000，则显示为"xx.xx万"
        {
            LogUtil.i("account", account / 10000);
            tempAccount = EncodeUtils.Float2Str((float) account / (float) 10000, 2) + "万";
        } else {
            // Values up to 10000 are plain integer text with no decimals.
            tempAccount = account + "";
        }
        return tempAccount;
    }

    public static String formatAccount(float account) {
        String tempAccount = "";
        // Exactly 100000000 matches neither range and falls through to raw float text.
        if (account > 10000 & account < 100000000) { //如果账户金额大于10000，则显示为"xx.xx万"
            LogUtil.i("account", account / 10000);
            tempAccount = EncodeUtils.Float2Str(account / (float) 10000, 2) + "万";
        } else if (account > 100000000) {//如果账户金额大于100000000，则显示为"xx.xx亿"
            tempAccount = EncodeUtils.Float2Str(account / (float) 100000000, 2) + "亿";
        } else {
            tempAccount = account + "";
        }
        return tempAccount;
    }
}
