/*
 * Shows an online service page in a WebView, with a text line and a copy button for a service
 * account. onCreateView inflates the layout, finds the WebView by hand, binds the two text views
 * and then calls initView. initView wires the copy button, sends a request that fills message and
 * tv_wx, and calls getOnLine. getOnLine sends a second request, builds url from the reply plus the
 * user's id and name, configures the WebView and loads the page. The copy button and the first
 * request share message, so a click before that reply arrives copies an empty string.
 */
package com.zaltetor.topmaster.ui.member;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class OnlineServerFragment extends BaseFragment {
    /**
     * Not a Butter Knife field: onCreateView assigns it with findViewById, so
     * OnlineServerFragment_ViewBinding never sets or clears it.
     */
    WebView webView;

    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    /**
     * Fetched on the first copy click and reused after that.
     */
    private ClipboardManager mClipboard = null;
    /**
     * Set only by a getNoticeWx reply with error 0; until then it stays empty.
     */
    String message = "";

    /**
     * onActivityResultAboveL handles a result only when its request code equals this value.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Full page address built in getOnLine: the server's base address followed by the encoded user
     * info.
     */
    private String url = "";

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_* attributes on the layout's root are not
        // applied from container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_online, null);
        webView = (WebView) view.findViewById(R.id.wb_online_service);
        // Binding has to come after inflation and before initView, because initView uses tv_copy
        // and tv_wx straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                }
                // Copies whatever message holds at the moment of the click.
                ClipData clip = ClipData.newPlainText("simple text", message);
                mClipboard.setPrimaryClip(clip);
                UIHelper.ToastUtil1("复制成功");
            }
        });
        // Only a MyContentActivity host has swipe-anywhere turned off; other hosts are left
        // unchanged.
        if (getActivity() instanceof MyContentActivity) {
            ((MyContentActivity) getActivity()).setSwipeAnywhere(false);
        }

        // The request runs on the IO scheduler and its callback runs on the main thread, so
        // onSuccess can update tv_wx directly.
        ApiManager.getService().getNoticeWx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean mNoticeRecommedn) {
                        super.onSuccess(mNoticeRecommedn);
                        // Any error code other than 0 leaves both message and the label unchanged.
                        if (mNoticeRecommedn.getError() == 0) {
                            message = mNoticeRecommedn.getMessage();
                            tv_wx.setText("添加客服微信随时沟通，客服微信号：" + mNoticeRecommedn.getMessage());
                        }
                    }

                });

        // Starts without waiting for the request above, so either reply can arrive first.
        getOnLine();
    }

    @Override
    public void lazyLoad() {

    }


    private void getOnLine() {
        ApiManager.getService().onLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        if (infoBean.getError() == 0) {
                            String userName = UserUtils.readUserName();
                            String password = UserUtils.readPwd();
                            String userId = UserUtils.readUserId();
                            // Only "&info=" is appended, so the base address from the server must
                            // already carry a query string. For example, base "p?x=1", userId "42"
                            // and name "ann" give "p?x=1&info=userId%3D42%26name%3Dann", which
                            // sends both pairs inside the single info parameter.
                            url = infoBean.getMessage() +
                                    "&info=" + URLEncoder.encode("userId=" + userId + "&name=" + userName);

                            // All settings are applied before loadUrl, so the first load already
                            // uses them.
                            WebSettings websettings = webView.getSettings();
                            websettings.setJavaScriptEnabled(true);
                            // Wide viewport together with overview mode lays the page out at its
                            // declared width and zooms it out to fit the screen.
                            websettings.setUseWideViewPort(true);
                            websettings.setLoadWithOverviewMode(true);
                            websettings.setSupportZoom(true);

                            websettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
                            // 8 * 1024 * 1024 = 8388608 bytes of application cache, kept in the
                            // app's cache directory.
                            websettings.setAppCacheMaxSize(8 * 1024 * 1024);//设置缓冲大小为8M
                            String cacheDirPath = Application.getInstance().getCacheDir().getAbsolutePath();
                            websettings.setAppCachePath(cacheDirPath);//设置缓冲的路径
                            websettings.setAllowFileAccess(true);// 可以读取文件
                            websettings.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
                            webView.setVerticalScrollBarEnabled(true);
                            webView.setHorizontalScrollBarEnabled(true);
                            String json = "{\"password\":\"" + password + "\",\"type\":\"appvendor\"}";
                            // Logs only the server's base address, not url with the user info.
                            LogUtil.i("OnlineServerFragmenturl", infoBean.getMessage());
                            webView.loadUrl(url);

                        }
                    }
                });
    }

    //VERSION.SDK_INT = 21
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        // Ignores results for any other request code, and results that arrive when no callback is
        // waiting.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null)
            return;
        // Stays null when the picker is cancelled or returns no intent, and that null is passed to
        // the callback.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-item selection gives one Uri per clip item, in clip order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, that single Uri replaces the clip list.
                if (dataString != null){
                    results = new Uri[]{Uri.parse(dataString)};
                }

            }
        }
        // The callback gets one answer and is then cleared, so a repeated result is stopped by the
        // guard above.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

}
