/*
 * Keeps OkHttp cookies per request host in memory, mirrors them to SharedPreferences, and restores
 * them all when constructed. The preferences hold two kinds of entry. One per host holds a
 * comma-joined list of cookie tokens (name@domain). One per cookie, under "cookie_" plus its
 * token, holds the serialized OkHttpCookies as uppercase hex. add() updates the map and both
 * entries, while get() reads the map only. syncCookie builds its own store and copies three
 * cookies held by UserUtils into the WebView cookie manager.
 */
package com.zaltetor.topmaster.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zaltetor.topmaster.utils.UserUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Persistent cookies: saved per host in SharedPreferences("Cookies_Prefs").
 */
public class PersistentCookieStore {
    private static final String LOG_TAG = "PersistentCookieStore";
    private static final String COOKIE_PREFS = "Cookies_Prefs";

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, 0);
        cookies = new ConcurrentHashMap<>();

        // Read the locally saved cookies
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Keys starting with "cookie_" hold one encoded cookie each. Every other key is a host
            // whose value lists the tokens to load.
            if (entry.getKey().startsWith("cookie_")) {
                continue;
            }
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                // A token whose cookie entry is missing or fails to decode is skipped. A host gets
                // a map only once at least one of its cookies decodes.
                Cookie decodedCookie = decodeCookie(cookiePrefs.getString("cookie_" + name, null));
                if (decodedCookie != null) {
                    if (!cookies.containsKey(entry.getKey())) {
                        cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                    }
                    cookies.get(entry.getKey()).put(name, decodedCookie);
                }
            }
        }
    }

    /**
     * Same name with different domains gives different tokens, e.g. "sid@a" and "sid@b", so both
     * are kept. Same name and domain replaces the older cookie.
     */
    protected String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    public void add(HttpUrl url, Cookie cookie) {
        String name = getCookieToken(cookie);
        String host = url.host();

        // Delete expired cookies, save/replace the rest
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            if (!cookies.containsKey(host)) {
                cookies.put(host, new ConcurrentHashMap<String, Cookie>());
            }
            cookies.get(host).put(name, cookie);
        } else if (cookies.containsKey(host)) {
            cookies.get(host).remove(name);
        }

        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        // The host entry is rewritten from the current key set, so an expired cookie's token drops
        // out of the list. If the host was never seen, no host entry is written.
        if (cookies.containsKey(host)) {
            prefsWriter.putString(host, TextUtils.join(",", cookies.get(host).keySet()));
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            prefsWriter.putString("cookie_" + name, encodeCookie(new OkHttpCookies(cookie)));
        } else {
            prefsWriter.remove("cookie_" + name);
        }
        prefsWriter.apply();
    }

    /**
     * Only cookies stored under exactly this host are returned. Expired ones are filtered here but
     * stay in the map and preferences.
     */
    public List<Cookie> get(HttpUrl url) {
        ArrayList<Cookie> ret = new ArrayList<>();
        if (cookies.containsKey(url.host())) {
            for (Cookie cookie : cookies.get(url.host()).values()) {
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    ret.add(cookie);
                }
            }
        }
        return ret;
    }

    /**
     * Serializes a cookie into a hex string.
     */
    public String encodeCookie(OkHttpCookies cookie) {
        if (cookie == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
            outputStream.flush();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in encodeCookie", e);
            return null;
        }
        return byteArrayToHexString(os.toByteArray());
    }

    /**
     * Restores a cookie from a hex string; returns null for null or unparsable input.
     */
    public Cookie decodeCookie(String cookieString) {
        if (cookieString == null) {
            return null;
        }
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        // Stays null when reading throws IOException or ClassNotFoundException, so those failures
        // come back as null, not as exceptions.
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((OkHttpCookies) objectInputStream.readObject()).getCookies();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in decodeCookie", e);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "ClassNotFoundException in decodeCookie", e);
        }
        return cookie;
    }

    /**
     * Each byte is masked to 0..255 and written as two hex digits. -1 gives 255, written "ff" and
     * then uppercased to "FF". 10 is below 16, so a '0' pad comes first, giving "0A".
     */
    protected String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * Reverses byteArrayToHexString two characters at a time: "0A" gives (0 << 4) + 10 = 10. With
     * an odd length the last character is ignored, as the array holds len / 2 bytes.
     */
    protected byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len - 1; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Syncs the three login cookies to the WebView's CookieManager.
     */
    public static void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The WebView store is emptied first, so when no user code is set it is left with no
            // cookies.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            if (UserUtils.getUserCode() == null) {
                return;
            }
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            List<Cookie> userCookies = new ArrayList<>();
            // The three UserUtils values are decoded as hex-encoded cookies. Any that fails to
            // decode gives null and is skipped below.
            userCookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            userCookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
            userCookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
            for (Cookie cookie : userCookies) {
                if (cookie != null) {
                    cookieManager.setCookie(url, cookie.toString());
                }
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Log.d(LOG_TAG, "syncCookie", e);
        }
    }
}
