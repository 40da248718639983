/*
 * Keeps small settings in the "account" preference file, the same name as Config.SPFileName, and
 * starts file downloads through xUtils. StoreIsBell and ReadIsBell form a write/read pair on
 * Config.SPIsBell.
 */
package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltetor.topmaster.Application;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FileUtils {

    /**
     * sp删除某一标签下的数据
     */
    public static void DeleteByTag(String dataTag) {
        // Opens the file with MODE_MULTI_PROCESS and saves with apply(), which writes in the
        // background, unlike the synchronous commit() in StoreIsBell.
        SharedPreferences sp = Application.getInstance().getSharedPreferences(
                "account", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(dataTag);
        editor.apply();
    }


    /**
     * 下载文件的功能
     *
     * @param url 下载文件所在的网络地址
     * @param filePath 想要保存的文件路径
     * @param callback 下载文件的回调函数
     * @return 调用取消本次下载的
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, String filePath, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        // 设置断点续传
        params.setAutoResume(true);
        params.setSaveFilePath(filePath);
        // Returns at once. Progress and the result reach the callback, and the returned Cancelable
        // stops the request.
        return x.http().get(params, callback);
    }

    /**
     * 写入是否接收消息的通知
     *
     * @param isReceive 是否接收
     */
    public static void StoreIsBell(boolean isReceive) {
        SharedPreferences sp = Application.getInstance().getSharedPreferences(
                "account", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(Config.SPIsBell, isReceive);
        editor.commit();
    }

    /**
     * 读取是否接收消息通知
     */
    public static boolean ReadIsBell() {
        SharedPreferences sp = Application.getInstance().getSharedPreferences(
                "account", Context.MODE_PRIVATE);
        // Returns true when the flag was never stored, so notifications start enabled.
        return sp.getBoolean(Config.SPIsBell, true);
    }
}
