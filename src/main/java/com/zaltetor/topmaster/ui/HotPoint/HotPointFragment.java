/*
 * Shows a web page inside a pull-to-refresh layout and handles the page's link clicks in native
 * code. initWeb runs on creation, on each pull-down and on every resume. It picks the address from
 * the optional type argument, copies session cookies into the WebView and loads the page, and the
 * page-finished callback ends the refresh. Depending on the link, a click opens the user center,
 * fetches share text and shows the share popup, opens the news reader, or resyncs cookies and
 * reloads. The fields url1, shareTitle and shareContent carry state from the click handler to the
 * asynchronous share popup.
 */
package com.zaltetor.topmaster.ui.HotPoint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.share.OnekeyShare;
import com.zaltetor.topmaster.share.ShareContentCustomizeCallback;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.DateUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.ShareView;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

/**
 * 热点
 */
public class HotPointFragment extends BaseFragment {

    @BindView(R.id.tv_hot_time)
    TextView tv_hot_time;

    @BindView(R.id.web_view_point)
    WebView webView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_hot)
    RelativeLayout rl_hot;

    /**
     * Read from the fragment arguments under the key type. When present, it hides the header block
     * and switches to the address that carries it.
     */
    private String type;

    /**
     * url is the address last loaded by initWeb and the base for the host check. url1 is the share
     * link: the part of a clicked link before its first ampersand.
     */
    String url, url1;
    //分享平台
    private ShareView shareView;

    private String iconUrl;

    /**
     * Filled only by a successful share-title response, then read by showShare and share.
     */
    private String shareContent;

    private String shareTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and bound before lazyLoad, since initWeb uses the bound views
        // at once.
        View view = inflater.inflate(R.layout.fragment_view_hot, null, false);
        ButterKnife.bind(this, view);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initRefresh();
        initWeb();
    }

    private void initRefresh() {
        // Load-more is kept from starting on its own or on short content. A pull reruns initWeb,
        // and onPageFinished ends the refresh.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initWeb();
            }
        });
    }

    private void initShareTitle(String id, String url) {
        ApiManager.getService().getShareTitle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {

                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        // A nonzero error code drops the response quietly, so no popup appears.
                        if (infoBean.getError() == 0) {
                            shareTitle = infoBean.getTitle();
                            shareContent = infoBean.getContent();
                            showShare();
                        }
                    }
                });
    }

    private void showShare() {
        // Uses url1 as the shared link, so url1 must be set before initShareTitle is called. The
        // popup sits at the bottom centre of the window holding the activity's rl_isShow_pay view.
        shareView = new ShareView(getActivity(), itemsShareClick, shareTitle, shareContent, url1, iconUrl, false);
        shareView.showAtLocation((View) getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initWeb() {
        // Arguments are read again on every call. Without them, type keeps its earlier value,
        // which is null on the first run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        tv_hot_time.setText(DateUtils.getToday() + " " + DateUtils.getWeekOfDate(new Date()));
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);// 允许WebView使用File协议
        webSetting.setAppCacheEnabled(true); // 启用Application Caches缓存机制。应用程序缓存API在HTML5 规范中才可用。
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (type != null) {
            rl_hot.setVisibility(View.GONE);
            url = "http://www.app-host.example/api/mine/shoucang?type=" + type;
        } else {
            url = "http://www.app-host.example/h5/hot/list";
        }

        LogUtil.i("HotPointFragment", url);
        // Cookies are synced before loadUrl so the first request already carries the session.
        PersistentCookieStore.syncCookie(getContext(), url);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("hotUrl", url);
                // With no stored user id, every link opens the user center in mode 1 instead,
                // whatever the link is.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // For a link like path?id=42&type=share, splitting on & gives path?id=42,
                    // which is saved as url1. Splitting that on = gives id[1] = 42 for the title
                    // request.
                    if (url.contains("type=share")) {
                        String[] var = url.split("&");
                        String[] id = var[0].split("=");
                        url1 = var[0];
                        initShareTitle(id[1], url1);
                    } else if (url.contains("type=comment")) {
                        String[] var = url.split("&");
                        String url1 = var[0];
                        Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                        intent.putExtra("url", url1);
                        intent.putExtra("title", "要闻");
                        startActivity(intent);
                    } else if (url.contains("list")) {
                        LogUtil.i("hotUrl1", url);
                        // Cookies are rewritten only when the clicked link has the same host as
                        // the loaded page. The reload runs either way and reloads the current
                        // page, not the clicked link.
                        if (isSameHost(url, HotPointFragment.this.url)) {
                            syncCookie(getContext(), url);
                        }
                        webView.reload();
                    }
                }
                // Returning true for every link keeps the WebView from navigating by itself, so
                // links that match no case are ignored.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the refresh animation after any load, whether it came from a pull, a resume
                // or a click-triggered reload.
                refreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * Hosts are compared case-insensitively. Null input, or a target without a host, gives false.
     */
    private boolean isSameHost(String target, String base) {
        if (target == null || base == null) {
            return false;
        }
        String targetHost = Uri.parse(target).getHost();
        return targetHost != null && targetHost.equalsIgnoreCase(Uri.parse(base).getHost());
    }

    private void syncCookie(Context context, String url) {
        try {
            Log.d("syncCookie.url", url);
            // Clears all cookies in the WebView store, then writes back the user code, user id and
            // name cookies decoded from their saved strings. With no user code stored, the store
            // is only cleared. Any exception is logged and swallowed.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d(".oldCookie", "length " + oldCookie.length());
            }
            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(getContext());
            if (UserUtils.getUserCode() != null) {
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }
            for (int i = 0; i < cookies.size(); i++) {
                String cookieValueWithoutExpires = cookies.get(i).toString();
                Log.d("cookie[i]", cookies.get(i).name());
                String cookieString = cookieValueWithoutExpires;
                cookieManager.setCookie(url, cookieString);
            }
            // check cookie
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d("newCookie", "length " + newCookie.length());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initWeb();
    }

    /**
     * 实现分享
     */
    private void share(String url) {
        // Builds the one-key share dialog with SSO turned off. Every link gets &fenxiang=fenxiang
        // appended, and the text is the share content with HTML stripped.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareTitle);
        // titleUrl QQ和QQ空间分享时使用
        oks.setTitleUrl(url + "&fenxiang=fenxiang");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(Html.fromHtml(shareContent).toString());
        // imagePath表示图片路径，仅在平台没有图片链接的情况下使用
        oks.setImagePath("/sdcard/caihongLauncher.jpg");
        oks.setUrl(url+"&fenxiang=fenxiang");
        oks.setSiteUrl(url+"&fenxiang=fenxiang");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo the link is appended to the text after three spaces, and the
                // separate url parameter ends up null.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(Html.fromHtml(shareContent).toString() + "   " + url + "&fenxiang=fenxiang");
                    paramsToShare.setUrl(url + "&fenxiang=fenxiang");

                    paramsToShare.setUrl(null);
                }
            }
        });

        // 启动分享GUI
        oks.show(getContext());
    }

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
