/*
 * Shows a WebView page whose address comes from the url argument, inside a pull-to-refresh layout,
 * and handles link taps, fullscreen video and back navigation. initWeb reads the arguments,
 * configures the WebView, syncs cookies, installs both clients and loads url. It runs from
 * lazyLoad during onCreateView, again on every onResume and on each pull-down refresh, and
 * onPageFinished stops the refresh spinner. The fragment registers with EventBus when its view is
 * created, reloads the page when an event of type 2 arrives, and unregisters in onDestroy.
 * MyWebChromeClient moves a playing video into a black fullscreen holder on the window's decor
 * view and switches to landscape, and the back listener restores portrait.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPointFragment3 extends BaseFragment implements SetSwipeModeInterface {
    @BindView(R.id.web_view_point)
    WebView webView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    /**
     * Black holder placed on the decor view while a video is fullscreen, and null otherwise.
     */
    FrameLayout fullscreenContainer;
    /**
     * Video view handed over by the WebView. While it is non-null, fullscreen is showing and any
     * second request is refused.
     */
    View customView;
    /**
     * Kept so hideCustomView can tell the WebView its video view has been removed.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params used both for the holder on the decor view and for the video
     * inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    SelectPayButton selectPayButton;
    private String teacherId;
    private String price;
    private String id;
    private String type;
    private String url;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_point, null, false);
        ButterKnife.bind(this, view);
        // The isRegistered check stops a second onCreateView from registering again, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lazyLoad();
        webView.setOnKeyListener(backlistener);
        return view;
    }
    @Override
    public void lazyLoad() {
        initRefresh();
        initWeb();
    }
    //订阅方法，类型为2时刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gettype(AnyEventType type){
        // Events of any other type are ignored.
        if (2 == type.getType()){
            webView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initWeb re-reads the arguments and loads url again each time the fragment
        // resumes.
        initWeb();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page is reloaded whenever the fragment leaves the foreground, as it also is in
        // onStop and onDestroy.
        webView.reload();
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        webView.reload();
    }

    /**
     * 下拉刷新，webview 滑动不能冲突
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //开启支持嵌套滚动
        refreshLayout.setEnableNestedScroll(true);
        //禁止自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        // A refresh triggers once the header is pulled half its height.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull rebuilds and reloads the page through initWeb, and onPageFinished then
                // ends the spinner.
                initWeb();
            }
        });
    }
    /**
     * 加载web
     */
    private void initWeb() {
        // Fields are refreshed from the bundle on every call. Without arguments they keep their
        // previous values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            teacherId = arguments.getString("teacherId");
            type = arguments.getString("type");
            url = arguments.getString("url");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setJavaScriptEnabled(true);// 设置js功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//禁止添加水平滚动条
        // This later call overrides the LOAD_DEFAULT set above, so pages load without the HTTP
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Cookies are synced for url with the user's topmasterName appended as a query parameter.
        PersistentCookieStore.syncCookie(getContext(), url+"?topmasterName="+ UserUtils.getTopMasterName());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Runs after every page load, including ones not started by a pull, and ends any
                // refresh in progress.
                refreshLayout.finishRefresh(true);//页面加载完成，结束刷新
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("login",url);
                if (url.contains("login")) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                } else if (url.contains("teacherId")) {
                    // For ...?teacherId=7 this gives "7". With a further parameter, as in
                    // ?teacherId=7&x=1, it gives "7&x".
                    String[] split = url.split("=");
                    String teacherId = split[1];
                    Intent intent = new Intent(getActivity(), PayMonthActivity.class);
                    intent.putExtra("url","http://www.pointsite.example/h5/notice/paymonth?teacherId="+teacherId);
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                    LogUtil.i("url","http://www.pointsite.example/?teacherId="+"h5/notice/paymonth");
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Loads the argument address once the clients and cookies are in place.
        webView.loadUrl(url);
    }

    @Override
    public void setPullFromStart(boolean mPullFromStart) {

    }

    /**
     * Handles video fullscreen: the WebView hands over its video view, which is shown above the
     * whole activity.
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * 视频播放相关的方法
         **/
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while the video loads.
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            showCustomView(view, callback);
            // The orientation is changed only when the activity is not already in landscape.
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            hideCustomView();
        }
        private void showCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                // Reporting the new view hidden at once keeps only the first fullscreen video on
                // screen.
                callback.onCustomViewHidden();
                return;
            }
            Activity activity = getActivity();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            FrameLayout decor = (FrameLayout) window.getDecorView();
            // The holder covers the whole window because it is added to the decor view, above the
            // activity's content.
            fullscreenContainer = new FullscreenHolder(getActivity());
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            // The status bar is hidden before the callback is stored, and hideCustomView reverses
            // both steps.
            setStatusBarVisibility(false);
            customViewCallback = callback;
        }
        private void hideCustomView() {

            // Returns early when no video is fullscreen, so a hide without a matching show does
            // nothing.
            if (customView == null) {
                return;
            }
            setStatusBarVisibility(true);
            Activity activity = getActivity();
            Window window = activity.getWindow();
            FrameLayout decor = (FrameLayout) window.getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            // The WebView is notified only after the holder is removed and both fields are
            // cleared.
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
        private void setStatusBarVisibility(boolean visible) {
            // setFlags with the FLAG_FULLSCREEN mask changes only that bit. Flag 0 clears it and
            // shows the status bar, and FLAG_FULLSCREEN sets it and hides the bar.
            int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        /**
         * Black full-window background behind the video.
         */
        class FullscreenHolder extends FrameLayout {
            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
            }
            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                // Returning true consumes touches the video leaves unhandled, so they never reach
                // the page underneath.
                return true;
            }
        }
    }

    /**
     * 返回键监听
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // On any key-down the activity is forced back to portrait if it is not already. Only a
            // back press with WebView history is consumed, after going back one page. Every other
            // case returns false, so the key passes on.
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        return true;
                    }
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            return false;
        }
    };
    /**
     * Dismisses the pay popup on any click. No button id has a case of its own, so every click
     * only closes it.
     */
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener(){
        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };
}
