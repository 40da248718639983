/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (not served by any registry here): the
 * account a platform holds after a sign-in, kept in memory. exportData() gives it as JSON with the
 * real SDK's keys (userID, nickname, icon, gender, token, expiresIn, expiresTime).
 */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {

    /** Seconds a sign-in stays valid, as a platform token would. */
    private static final long EXPIRES_IN = 7200;

    private String userId;
    private String nickname;
    private String icon;
    private String gender;
    private String token;
    private long expiresTime;

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userId == null ? "" : userId);
            json.put("nickname", nickname == null ? "" : nickname);
            json.put("icon", icon == null ? "" : icon);
            json.put("gender", gender == null ? "" : gender);
            json.put("token", token == null ? "" : token);
            json.put("expiresIn", token == null ? 0 : EXPIRES_IN);
            json.put("expiresTime", expiresTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    boolean isValid() {
        return token != null && System.currentTimeMillis() < expiresTime;
    }

    void putUser(String userId, String nickname, String icon, String gender, String token) {
        this.userId = userId;
        this.nickname = nickname;
        this.icon = icon;
        this.gender = gender;
        this.token = token;
        this.expiresTime = System.currentTimeMillis() + EXPIRES_IN * 1000;
    }

    void removeAccount() {
        userId = null;
        nickname = null;
        icon = null;
        gender = null;
        token = null;
        expiresTime = 0;
    }
}
