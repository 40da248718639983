/*
 * Shows the customer service screen. initView starts two independent requests that run on an IO
 * thread and are handled on the main thread. One fills the WeChat ID text and the copy buffer
 * message; the other builds the chat address and loads it into the WebView. Neither reply depends
 * on the other, so they may arrive in either order. Back presses first step through the WebView's
 * history and leave the activity only when there is no page left to go back to.
 */
package com.zaltetor.topmaster.ui.member;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

/**
 * 在线客服 (online service; page version of OnlineServerFragment): shows the service WeChat ID, which
 * can be copied, and below it a web page opening the service chat address.
 */
public class OnlineSerVerActivity extends BaseSwipeActivity {

    @BindView(R.id.wb_online_service)
    WebView webview;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    /**
     * Customer service WeChat ID; empty until the reply to getNoticeWx arrives.
     */
    String message = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    protected void initView() {
        // The web page scrolls sideways, so swipe back only from the edge
        setSwipeAnyWhere(false);
        // Until the WeChat ID reply arrives, message is empty, so tapping copy puts an empty
        // string on the clipboard.
        tv_copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", message));
            UIHelper.ToastUtil1("复制成功");
        });

        ApiManager.getService().getNoticeWx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        // On a non-zero error, both the text and message stay as they were, and no
                        // prompt is shown.
                        if (infoBean.getError() == 0) {
                            message = infoBean.getMessage();
                            tv_wx.setText("添加客服微信随时沟通，客服微信号：" + infoBean.getMessage());
                        }
                    }
                });
        getOnLine();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getOnLine() {
        ApiManager.getService().onLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // The returned address must already carry a query string, since info
                            // is joined with &. The user id and name are URL-encoded as one value:
                            // id 7 and name Li give info=userId%3D7%26name%3DLi.
                            String url = infoBean.getMessage() + "&info="
                                    + URLEncoder.encode("userId=" + UserUtils.readUserId() + "&name=" + UserUtils.readUserName());
                            WebSettings settings = webview.getSettings();
                            // Scripts, DOM storage and a wide viewport are switched on before
                            // loading, so the chat page can run and fit the screen width.
                            settings.setJavaScriptEnabled(true);
                            settings.setDomStorageEnabled(true);
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);
                            // A plain WebViewClient keeps navigation inside this WebView instead
                            // of handing links to an outside browser.
                            webview.setWebViewClient(new WebViewClient());
                            webview.loadUrl(url);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
