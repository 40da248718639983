/*
 * Hands out two lazily built Retrofit ApiService clients, each cached with the base address it was
 * built for. On every call the address is reread from a system property with a fallback, and a new
 * client is built only when that address differs from the cached one, so a changed property takes
 * effect on the next call. Both getters share create().
 */
package com.zaltetor.topmaster.manage;

import com.zaltetor.topmaster.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services: getService() goes to the main site, getBindService() to the quote server. The
 * addresses come from the system properties topmaster.baseUrl / topmaster.quoteUrl; when unset, the
 * ones in Constants_api are used.
 */
public class ApiManager {

    /**
     * A cached client and its address are written only inside the synchronized getters, so the
     * pair always matches.
     */
    private static ApiService service;
    private static String serviceUrl;
    private static ApiService bindService;
    private static String bindServiceUrl;

    public static synchronized ApiService getService() {
        String url = System.getProperty("topmaster.baseUrl", Constants_api.BASE_URL);
        if (service == null || !url.equals(serviceUrl)) {
            service = create(url);
            serviceUrl = url;
        }
        return service;
    }

    public static synchronized ApiService getBindService() {
        String url = System.getProperty("topmaster.quoteUrl", Constants_api.BASE_QUOTE_URL);
        if (bindService == null || !url.equals(bindServiceUrl)) {
            bindService = create(url);
            bindServiceUrl = url;
        }
        return bindService;
    }

    /**
     * Retrofit rejects a base URL without a trailing slash, so one is added when missing:
     * "host/api" becomes "host/api/", while "host/api/" is kept.
     */
    private static ApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieManger(Application.getInstance()))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
