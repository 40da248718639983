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
 * 在线客服（页面版的 OnlineServerFragment）：显示客服微信号并可复制，下方网页打开客服会话地址。
 */
public class OnlineSerVerActivity extends BaseSwipeActivity {

    @BindView(R.id.wb_online_service)
    WebView webview;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    /**
     * 客服微信号，收到 getNoticeWx 的回复前为空。
     */
    String message = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    protected void initView() {
        // 网页要横向滑动，只从边缘滑动返回
        setSwipeAnyWhere(false);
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
                            String url = infoBean.getMessage() + "&info="
                                    + URLEncoder.encode("userId=" + UserUtils.readUserId() + "&name=" + UserUtils.readUserName());
                            WebSettings settings = webview.getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setDomStorageEnabled(true);
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);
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
