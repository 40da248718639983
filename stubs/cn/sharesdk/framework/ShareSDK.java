/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served by any registry here): hands
 * out one Platform per name the app uses. No platform can share or sign in by itself; see Platform.
 *
 * Test hooks: setSignInUser(...) gives a platform the user its next sign-ins return; reset() forgets
 * those users and every platform's account.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {

    /**
     * Only these five names give a platform in this stub; any other name gives null.
     */
    private static final String[] PLATFORM_NAMES = {"QQ", "QZone", "Wechat", "WechatMoments", "SinaWeibo"};

    private static final Map<String, Platform> platforms = new LinkedHashMap<>();
    private static final Map<String, String[]> signInUsers = new HashMap<>();

    static {
        makePlatforms();
    }

    private static void makePlatforms() {
        platforms.clear();
        for (String name : PLATFORM_NAMES) {
            platforms.put(name, new Platform(name));
        }
    }

    /** The platform of that name, or null for a name ShareSDK does not know. */
    public static synchronized Platform getPlatform(String name) {
        return name == null ? null : platforms.get(name);
    }

    /**
     * Test hook: from now on a sign-in (showUser) on that platform completes with this user.
     * A null userId takes the user away again.
     */
    public static synchronized void setSignInUser(String platformName, String userId, String nickname,
                                                  String icon, String gender) {
        if (userId == null) {
            signInUsers.remove(platformName);
        } else {
            signInUsers.put(platformName, new String[]{userId, nickname, icon, gender});
        }
    }

    /** Test hook: forgets every sign-in user, account, listener and recorded share. */
    public static synchronized void reset() {
        signInUsers.clear();
        makePlatforms();
    }

    static synchronized String[] signInUser(String platformName) {
        return signInUsers.get(platformName);
    }
}
