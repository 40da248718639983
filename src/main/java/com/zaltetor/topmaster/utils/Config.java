/*
 * Holds app-wide constants: preference file and key names, update states, payment type tags and
 * login/register codes. SYS_VER is read from Build once, when the class loads.
 */
package com.zaltetor.topmaster.utils;

import android.os.Build;

public class Config {
    public final static String PackageName = "com.zaltetor.topmaster";//包名
    public final static int SYS_VER = Build.VERSION.SDK_INT;//系统版本
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String aliPay = "aliPay";
    public final static String wxPay = "wxPay";
    public static final String appName = "彩虹股票";
    public static final String versionName = "1.0.1";

    /**
     * The four update states run from -1 to 2, so compare against these names rather than raw
     * numbers.
     */
    public final static int UpdateNone = -1;//无更新
    public final static int UpdateDefault = 0;//默认更新
    public final static int UpdateEnforce = 1;//强制更新
    public final static int UpdateDone = 2;//更新完成


    public final static String SPDestroy = "destroy";
    /**
     * FileUtils opens this same file name as a literal, so a change here must be made there too.
     */
    public final static String SPFileName = "account";
    public final static String SPAccountAuto = "auto";
    public final static String SPAccountName = "name";
    public static final String SPScreenName = "sName";
    public final static String SPAccountPwd = "pwd";
    public final static String SPAccountSessionId = "SessionId";
    public final static String SPTime = "time";
    public final static String SPResume = "resume";
    public final static String SPIsBell = "isBell";
    public final static String SPOutDate = "outDate";
    //更新完成点击
    public final static String SPIsClickUpdate = "clickUpdate";
    public final static String SEARCH = "search";
    public final static String EDITADD = "editadd";

    /**
     * REG and LOGIN must stay distinct because both are plain int codes.
     */
    public static final int REG = 2;
    public static final int LOGIN = 1;
}
