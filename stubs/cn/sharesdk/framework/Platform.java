/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served by any registry here): a
 * sign-in and share service with no platform behind it. share() records the ShareParams and reports
 * onError (there is no platform to share to). showUser() reports onError too, unless a test handed
 * this platform a user with ShareSDK.setSignInUser: then the sign-in completes with that user
 * (getDb() holds it, isAuthValid() turns true until removeAccount). Callbacks run on the calling
 * thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private ShareParams lastShareParams;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /**
     * removeCookie is ignored here; only the in-memory account is cleared.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** true: no single sign-on through the platform's app, the web page is used instead. */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void showUser(String account) {
        String[] user = ShareSDK.signInUser(name);
        if (user == null) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFOR,
                        new IllegalStateException("no " + name + " sign-in service on this device"));
            }
            return;
        }
        db.putUser(user[0], user[1], user[2], user[3], UUID.randomUUID().toString().replace("-", ""));
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", user[0]);
            res.put("nickname", user[1]);
            res.put("icon", user[2]);
            res.put("gender", user[3]);
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /**
     * Never shares: this stub always reports onError, whereas the real ShareSDK posts the content
     * to the platform and reports onComplete.
     */
    public void share(ShareParams params) {
        lastShareParams = params;
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new IllegalStateException("no " + name + " share service on this device"));
        }
    }

    /** Test hook: the ShareParams of the last share() on this platform, or null. */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String imagePath;
        private String siteUrl;
        private String url;
        private int shareType;

        public ShareParams() {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
