package com.zaltetor.topmaster.share;

import android.content.Context;

import java.util.HashMap;

/**
 * One-key share: collects what to share, then show() offers the platforms; for the one picked it
 * builds the Platform.ShareParams, lets the ShareContentCustomizeCallback rewrite them, and shares.
 */
public class OnekeyShare {
    private HashMap<String, Object> params;

    public OnekeyShare() {
        params = new HashMap<String, Object>();
        params.put("disableSSO", false);
    }

    /** 标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用 */
    public void setTitle(String title) {
        params.put("title", title);
    }

    /** 标题的网络链接，仅在人人网和QQ空间使用 */
    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    /** 分享文本，所有平台都需要这个字段 */
    public void setText(String text) {
        params.put("text", text);
    }

    /** 本地图片路径 */
    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    /** 链接，仅在微信（包括好友和朋友圈）中使用 */
    public void setUrl(String url) {
        params.put("url", url);
    }

    /** 分享此内容的网站地址，仅在QQ空间使用 */
    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** 在分享之前改写某个平台的分享内容 */
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        params.put("customizeCallback", callback);
    }

    /** 不用客户端授权（SSO），用网页授权 */
    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    /**
     * Shows the platform page; the share runs when the user picks a platform.
     */
    public void show(Context context) {
        OnekeyShareThemeImpl themeImpl = new OnekeyShareThemeImpl();
        themeImpl.setShareParamsMap(new HashMap<String, Object>(params));
        themeImpl.setDisableSSO((Boolean) params.get("disableSSO"));
        themeImpl.setCustomizeCallback((ShareContentCustomizeCallback) params.get("customizeCallback"));
        themeImpl.show(context);
    }
}
