package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltetor.topmaster.Application;

/**
 * Network state check
 */
public class NetUtil {

    /**
     * Returns true when a network is available; with no network, tells the user and returns false
     */
    public static boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) Application.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting counts as no network.
        if (info != null && info.isConnected()) {
            return true;
        }
        UIHelper.ToastUtil("当前没有网络");
        return false;
    }
}
