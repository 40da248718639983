/*
 * Runs the share flow once OnekeyShare hands over its fields. show() picks a portrait or landscape
 * PlatformPage, the page lists getPlatformCells(), and a tap comes back to share(). share() builds
 * the ShareParams, lets the optional callback change them, and shares with this object as
 * listener, so the outcome returns through onComplete, onError or onCancel as a toast.
 * setShareParamsMap must run before share(), which reads the map without a null check.
 */
package com.zaltetor.topmaster.share;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.zaltetor.topmaster.share.themes.classic.PlatformPage;
import com.zaltetor.topmaster.share.themes.classic.land.PlatformPageLand;
import com.zaltetor.topmaster.share.themes.classic.port.PlatformPagePort;
import com.zaltetor.topmaster.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The classic theme of the one-key share: it shows the platform page (portrait or landscape,
 * after the screen) and shares to the platform picked.
 */
public class OnekeyShareThemeImpl implements PlatformActionListener {
    /** The platforms offered, in the order the page shows them. */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};

    /**
     * Keyed by the same strings OnekeyShare's setters use; an absent key leaves that ShareParams
     * field null.
     */
    private HashMap<String, Object> shareParamsMap;
    private boolean disableSSO;
    private ShareContentCustomizeCallback customizeCallback;
    /**
     * Bound to the main looper, so the toasts are shown on the UI thread whatever thread calls the
     * listener methods.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setShareParamsMap(HashMap<String, Object> shareParamsMap) {
        this.shareParamsMap = shareParamsMap;
    }

    public void setDisableSSO(boolean disableSSO) {
        this.disableSSO = disableSSO;
    }

    public void setCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    /**
     * Shows the platform page in the screen's orientation.
     */
    public void show(Context context) {
        PlatformPage page;
        // Anything other than landscape, including an undefined orientation, gets the portrait
        // page.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            page = new PlatformPageLand(this);
        } else {
            page = new PlatformPagePort(this);
        }
        page.show(context);
    }

    /**
     * The cells of the platform page.
     */
    public ArrayList<Object> getPlatformCells() {
        ArrayList<Object> cells = new ArrayList<Object>();
        // Keeps the PLATFORMS order. A name for which ShareSDK returns null is left out, so the
        // page may show fewer than five cells.
        for (String name : PLATFORMS) {
            Platform platform = ShareSDK.getPlatform(name);
            if (platform != null) {
                cells.add(platform);
            }
        }
        return cells;
    }

    /**
     * Builds the share params from the collected fields, lets the callback rewrite them for this
     * platform, then shares.
     */
    public void share(Platform platform) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle((String) shareParamsMap.get("title"));
        sp.setTitleUrl((String) shareParamsMap.get("titleUrl"));
        sp.setText((String) shareParamsMap.get("text"));
        sp.setImagePath((String) shareParamsMap.get("imagePath"));
        sp.setUrl((String) shareParamsMap.get("url"));
        sp.setSiteUrl((String) shareParamsMap.get("siteUrl"));
        // Set before the callback, so the callback can still change the share type along with any
        // field.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, sp);
        }
        // Applied after the callback, so a listener set by the callback is replaced by this one.
        platform.SSOSetting(disableSSO);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /** The name the page shows for a platform. */
    public static String getPlatformTitle(Platform platform) {
        // The five known names map to fixed display titles; any other name is shown as it is.
        String name = platform.getName();
        if ("Wechat".equals(name)) {
            return "微信";
        } else if ("WechatMoments".equals(name)) {
            return "朋友圈";
        } else if ("QQ".equals(name)) {
            return "QQ";
        } else if ("QZone".equals(name)) {
            return "QQ空间";
        } else if ("SinaWeibo".equals(name)) {
            return "新浪微博";
        }
        return name;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("分享已取消");
    }

    private void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UIHelper.ToastUtil1(msg);
            }
        });
    }
}
