/*
 * Acts as OkHttp's cookie jar. Every cookie a response sets is saved into a persistent store that
 * all instances share statically, and three login cookies are also copied, in encoded form,
 * through UserUtils. Each request then gets the stored cookies for its URL plus the saved login
 * cookies. formatCookie reduces a cookie list to one PHPSESSID value.
 */
package com.zaltetor.topmaster.manage;

import android.content.Context;
import android.util.Log;

import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 自动管理Cookies
 */
public class CookieManger implements CookieJar {
    private static final String TAG = "CookieManger";
    private static PersistentCookieStore cookieStore; // 用来实现持久化
    private static Context mContext;

    public CookieManger(Context context) {
        mContext = context;
        // Only the first instance creates the store; later constructors replace mContext but keep
        // the existing store.
        if (cookieStore == null)
            cookieStore = new PersistentCookieStore(mContext);
    }

    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Log.i("cookiessize",cookies.size()+"");

        // With exactly three cookies, indexes 0, 1 and 2 are saved as name, user code and user ID.
        // With more than three, index 0 is skipped, so four cookies save indexes 1, 2 and 3.
        if (cookies.size()==3){
            Log.i("coo11",cookies.get(0).name());
            Log.i("coo12",cookies.get(1).name());
            Log.i("coo13",cookies.get(2).name());
            UserUtils.storeTopMasterName(cookieStore.encodeCookie(new OkHttpCookies(cookies.get(0))));
            UserUtils.storeUserCode(cookieStore.encodeCookie(new OkHttpCookies(cookies.get(1))));
            UserUtils.storeTopUserID(cookieStore.encodeCookie(new OkHttpCookies(cookies.get(2))));
        }
        if (cookies.size()>3){
            Log.i("coo21",cookies.get(1).name());
            Log.i("coo22",cookies.get(2).name());
            Log.i("coo23",cookies.get(3).name());
            UserUtils.storeTopMasterName(cookieStore.encodeCookie(new OkHttpCookies(cookies.get(1))));
            UserUtils.storeUserCode(cookieStore.encodeCookie(new OkHttpCookies(cookies.get(2))));
            UserUtils.storeTopUserID(cookieStore.encodeCookie(new OkHttpCookies(cookies.get(3))));
        }
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                Log.i("coo3",item.name());
                cookieStore.add(url, item);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url);
        // Login cookies are appended only when a user code is stored, and the name cookie is added
        // only if one is saved.
        if (UserUtils.getUserCode()!=null){
            if (UserUtils.getTopMasterName()!=null){
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }
            cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
            cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
        }
        Log.i("loadForRequest", "cookies: " + cookies.size());
        return cookies;
    }

    public static String formatCookie(List<Cookie> cookies) {
        StringBuilder s = new StringBuilder();

        if (cookies != null && cookies.size() != 0) {
            for (Cookie cookie : cookies) {
                // Only cookies whose text contains PHPSESSID are kept, and their strings are
                // joined with no separator.
                if (cookie.toString().contains("PHPSESSID")){
                    s.append(cookie.toString());
                }
            }
            // keep only the first attribute (the PHPSESSID pair) and force the root path
            String[] strs = s.toString().split(";");
            StringBuilder sb1=new StringBuilder();
            // Everything after the first semicolon is dropped and path=/; is appended, so
            // PHPSESSID=abc; path=/x becomes PHPSESSID=abc;path=/;. With no PHPSESSID cookie,
            // splitting the empty string yields one empty element, so the result is ;path=/;.
            if (strs.length > 0) {
                sb1.append(strs[0]).append(";").append("path=/;");
            }
            return sb1.toString();
        }
        return "";
    }
}
