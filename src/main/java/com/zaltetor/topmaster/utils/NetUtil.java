package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltetor.topmaster.Application;

/**
 * 网络状态检查
 */
public class NetUtil {

    /**
     * 有可用网络返回 true；没有网络时提示用户并返回 false
     */
    public static boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) Application.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        UIHelper.ToastUtil("当前没有网络");
        return false;
    }
}
