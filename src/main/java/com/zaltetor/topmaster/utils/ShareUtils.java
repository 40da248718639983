/*
 * Opens the one-key share sheet for a page. The same link, with &fenxiang=fenxiang appended, is
 * sent as the title link, page link and site link, together with a fixed local image path. For
 * SinaWeibo, a callback moves the link into the post text instead.
 */
package com.zaltetor.topmaster.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.zaltetor.topmaster.share.OnekeyShare;
import com.zaltetor.topmaster.share.ShareContentCustomizeCallback;

public class ShareUtils {


    /**
     * 分享接口
     *
     * @param shareurl : 分享地址
     */
    public static void share(String shareurl, String sharetitle, Context context, String sharecontent) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(sharetitle);
        // The suffix starts with &, so shareurl is expected to carry a query string already; for
        // example, page?id=5 becomes page?id=5&fenxiang=fenxiang.
        oks.setTitleUrl(shareurl + "&fenxiang=fenxiang");
        oks.setText(sharecontent);
        oks.setImagePath("/sdcard/caihongLauncher.jpg");//确保SDcard下面存在此张图片
        oks.setUrl(shareurl + "&fenxiang=fenxiang");
        oks.setSiteUrl(shareurl + "&fenxiang=fenxiang");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Runs for the chosen platform just before sending; other platforms keep the
                // parameters set above.
                if ("SinaWeibo".equals(platform.getName())) {

                    paramsToShare.setText(sharecontent + "   " + shareurl + "&fenxiang=fenxiang");//新浪微博把链接拼在正文中
                    paramsToShare.setUrl(shareurl + "&fenxiang=fenxiang");
                    // Clears the url set just above, so for this platform only the text carries
                    // the link.
                    paramsToShare.setUrl(null);
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

}
