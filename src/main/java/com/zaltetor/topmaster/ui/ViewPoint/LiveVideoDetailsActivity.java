/*
 * Shows a live-video web page in a WebView and moves any full-screen video the page asks for into
 * a separate full-size container. The WebViewClient syncs cookies before each link it follows. The
 * WebChromeClient and hideCustomView share customView and customViewCallback, which are non-null
 * only while a full-screen view is shown. The back key first leaves full screen, then steps back
 * through the WebView history, and only then closes the screen.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;

/**
 * 在线课堂: the web page of a teacher's live video (extra url, e.g. api/cloud/liveWay1), loaded
 * with the user's cookies. A video the page plays full screen is shown in video_fullView, in
 * landscape, until the page leaves full screen or back is pressed.
 */
public class LiveVideoDetailsActivity extends BaseActivity {

    private ToolBarView toolBarView;
    private WebView webView;
    private FrameLayout videoFullView;

    /**
     * The view the page handed over for full screen, or null when none is shown; onShowCustomView,
     * hideCustomView and onKeyDown all test it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Replaced only when the intent carries a url extra.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video_details;
    }

    @Override
    protected void initView() {
        toolBarView = (ToolBarView) findViewById(R.id.toolbarView);
        webView = (WebView) findViewById(R.id.web_live_video);
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);

        Intent intent = getIntent();
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url");
        }
        String title = intent.getStringExtra("title");
        toolBarView.setTitle(title != null ? title : "在线课堂");
        toolBarView.setFinishClickListener(v -> finish());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Every link the page follows is loaded here after its cookies are synced.
                // Returning true stops the WebView from loading the link a second time itself.
                PersistentCookieStore.syncCookie(LiveVideoDetailsActivity.this, link);
                view.loadUrl(link);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is already shown is refused at once
                // through its own callback, so the first view and its callback stay the ones
                // tracked.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                videoFullView.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoFullView.setVisibility(View.VISIBLE);
                // The WebView is hidden while the video fills videoFullView, and the screen is
                // forced to landscape; hideCustomView undoes all three steps.
                webView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        PersistentCookieStore.syncCookie(this, url);
        webView.loadUrl(url);
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        videoFullView.removeView(customView);
        videoFullView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // customView is cleared before the callback runs. If the callback leads back to
        // onHideCustomView, hideCustomView then returns at its null check.
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Sets portrait outright; it does not restore the orientation that was in use before full
        // screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order: leave full screen, then go back in the page history. Only
        // when neither applies does the default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
