package com.zaltetor.topmaster.share;

import android.content.Context;

import java.util.HashMap;

/**
 * One-key share: collects what to share, then show() offers the platforms; for the one picked it
 * builds the Platform.ShareParams, lets the ShareContentCustomizeCallback rewrite them, and shares.
 */
public class OnekeyShare {
    /**
     * Keys here must match the ones OnekeyShareThemeImpl.share reads back.
     */
    private HashMap<String, Object> params;

    public OnekeyShare() {
        params = new HashMap<String, Object>();
        // Always present, so the Boolean cast in show() never unboxes null.
        params.put("disableSSO", false);
    }

    /** Title, used by Evernote, email, Messages, WeChat, Renren and QZone */
    public void setTitle(String title) {
        params.put("title", title);
    }

    /** Web link of the title, used only by Renren and QZone */
    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    /** Share text; every platform needs this field */
    public void setText(String text) {
        params.put("text", text);
    }

    /** Local image path */
    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    /** Link, used only by WeChat (both friends and Moments) */
    public void setUrl(String url) {
        params.put("url", url);
    }

    /** Address of the site sharing this content, used only by QZone */
    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** Rewrites one platform's share content before sharing */
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        params.put("customizeCallback", callback);
    }

    /** Authorize through the web page instead of the client (SSO) */
    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    /**
     * Shows the platform page; the share runs when the user picks a platform.
     */
    public void show(Context context) {
        OnekeyShareThemeImpl themeImpl = new OnekeyShareThemeImpl();
        // Passed as a copy, so setters called after show() don't change a page already open.
        themeImpl.setShareParamsMap(new HashMap<String, Object>(params));
        themeImpl.setDisableSSO((Boolean) params.get("disableSSO"));
        // May be null when no callback was set; share() checks for it.
        themeImpl.setCustomizeCallback((ShareContentCustomizeCallback) params.get("customizeCallback"));
        themeImpl.show(context);
    }
}
