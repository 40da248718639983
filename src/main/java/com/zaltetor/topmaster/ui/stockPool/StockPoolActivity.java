/*
 * Shows a stock list web page in a WebView, with pull-to-refresh, in-page back navigation and
 * sharing of the current page. initView sets up the refresh layout. It then reads the "type" and
 * "title" extras, appends the type to a fixed prefix, syncs cookies for that address and loads it.
 * The url field is shared state: it is set at start, updated whenever a link is followed or the
 * user steps back, and read by share() to build the shared link. Both the back key and the back
 * icon step through the WebView history, and only the icon finishes the activity when there is
 * none.
 */
package com.zaltetor.topmaster.ui.stockPool;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.share.OnekeyShare;
import com.zaltetor.topmaster.share.ShareContentCustomizeCallback;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

/**
 * 股票池
 */

public class StockPoolActivity extends BaseSwipeActivity {

    @BindView(R.id.web_stock_pool)
    WebView webView;
    @BindView(R.id.image_share)
    ImageView imageView;
    /**
     * The prefix ends in "type=", so the type extra becomes that query parameter's value.
     */
    String url1 = "http://www.stockpool.example//stock/list?type=";
    /**
     * Address of the page currently shown; share() reads it, so each navigation path below updates
     * it.
     */
    String url;

    private String type = "";
    private String title = "";

    @BindView(R.id.stock_pool_back)
    ImageView back;

    @BindView(R.id.title_text)
    TextView tvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_pool;
    }

    @Override
    protected void initView() {
        initRefresh();
        initWeb();
    }

    /**
     * 初始化webview
     */
    private void initWeb() {
        Intent intent = getIntent();
        // Without an intent, type and title keep their empty defaults and the start address is the
        // bare prefix.
        if (intent != null) {
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            tvTitle.setText(title);
        }
        url = url1 + type;
        WebSettings webSettings = webView.getSettings();
        webView.setOnKeyListener(backlistener);
        back.setOnClickListener(v -> back());
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setAppCacheEnabled(true); // 设置缓存可用
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        new PersistentCookieStore(this);
        imageView.setOnClickListener(v -> share());
        // Cookies for the start address are synced before loadUrl so the first request can carry
        // them.
        PersistentCookieStore.syncCookie(this, url);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) { // 使用本地加载页面
                webView.loadUrl(url1);
                url = url1;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs when any load completes, including reloads started by pull-to-refresh, so
                // the spinner stops there.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout refreshLayout;

    public SwipeRefreshLayout.OnRefreshListener listener;

    private void initRefresh() {
        refreshLayout.setColor(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the current page; the spinner is cleared in onPageFinished.
                webView.reload();
            }
        };
        refreshLayout.setOnRefreshListener(listener);
        // The load gesture is ended at once, since nothing extra is loaded.
        refreshLayout.setOnLoadListener(() -> refreshLayout.setLoading(false));
    }

    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of back is consumed, and only while the WebView has history.
            // Returning false otherwise leaves the key to the activity.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        back();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * 回退事件
     */
    private void back() {
        if (webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            // The previous history entry is read before goBack so url already names the page being
            // returned to. For example, with entries 0 to 2 and current index 2, url becomes the
            // address of entry 1.
            url = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            // With no page history left, the back icon closes the activity.
            finish();
        }
    }

    /**
     * 分享
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("彩虹股票分享");
        // The extra parameter is joined with "&", which relies on url already holding a query
        // string, as the start address does through "?type=".
        oks.setTitleUrl(url + "&fenxiang=fenxiang");
        oks.setText("股票池");
        oks.setImagePath("/sdcard/caihongLauncher.jpg");
        oks.setUrl(url + "&fenxiang=fenxiang");
        oks.setSiteUrl(url + "&fenxiang=fenxiang");

        // 新浪微博只分享文字和链接
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the platform named SinaWeibo only, the link is moved into the text and the
                // separate URL is cleared, so the post carries text and link alone.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("分享  " + url + "&fenxiang=fenxiang");
                    paramsToShare.setUrl(null);
                }
            }
        });

        // 启动分享GUI
        oks.show(this);
    }

}
