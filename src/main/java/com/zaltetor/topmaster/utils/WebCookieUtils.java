package com.zaltetor.topmaster.utils;

import android.content.Context;

import com.zaltetor.topmaster.manage.PersistentCookieStore;

/**
 * Gives a WebView page the user's login cookies.
 */
public class WebCookieUtils {

    /**
     * Copies the stored login cookies into the WebView cookie store for url.
     */
    public static void syncCookie(Context context, String url) {
        // Run before the WebView loads url, so its first request carries the cookies.
        PersistentCookieStore.syncCookie(context, url);
    }
}
