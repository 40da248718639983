/*
 * Shows a WebView page of points, either the general list or, when a teacherId argument is given,
 * one teacher's list, and turns every link tap into an app action. onCreateView binds the views
 * and calls lazyLoad, which runs initWeb to configure the WebView, load the page and install the
 * client that intercepts links. A link carrying price= stores id and price in fields and opens the
 * pay popup. The chosen popup button starts a payment through WXPay or AliPayUtil, and a
 * successful Alipay result re-syncs cookies for the stored url and reloads the page. The back key
 * steps through the WebView history before leaving.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.MyWebView;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WebCookieUtils;

public class ViewPointFragment2 extends BaseFragment {
    @BindView(R.id.web_view_point)
    MyWebView webView;
    /**
     * Popup built anew by each showPayOne call and dismissed by itemsOneOnClick.
     */
    SelectPayButton selectPayButton;
    private String teacherId;
    /**
     * Address actually loaded, kept so a successful payment can re-sync cookies for it and reload
     * the same page.
     */
    private String url;
    /**
     * Set from the last intercepted price= link and read when a pay button is clicked.
     */
    String price;
    String id;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_point2, null, false);
        ButterKnife.bind(this, view);
        // lazyLoad is called directly here, so the page loads as soon as the view is created.
        lazyLoad();
        // Without this listener the back key would leave the screen instead of returning to the
        // previous page.
        webView.setOnKeyListener(backlistener);
        return view;
    }
    @Override
    public void lazyLoad() {
        initWeb();
    }
    /**
     * 加载web
     */
    private void initWeb() {
        // teacherId stays null when no arguments are passed, which selects the general list below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            teacherId = arguments.getString("teacherId");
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
        webView.setVerticalScrollBarEnabled(false);//禁止添加垂直滚动条
        webView.setWebChromeClient(new WebChromeClient());
        // Cookies are synced for the list address before either load, so they are in place when
        // the page is requested.
        PersistentCookieStore.syncCookie(getContext(), "http://www.pointsite.example/h5/point/list");
        // For example, teacherId "12" loads list1?teacherId=12 and stores that address in url.
        if (teacherId == null) {
            webView.loadUrl("http://www.pointsite.example/h5/point/list");
            url = "http://www.pointsite.example/h5/point/list";
        }else {
            webView.loadUrl("http://www.pointsite.example/h5/point/list1?teacherId="+teacherId);
            url = "http://www.pointsite.example/h5/point/list1?teacherId="+teacherId;
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                com.zaltetor.topmaster.utils.LogUtil.i("viewPoint2Url",url);
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getActivity(),UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (url.contains("monthTeacherId")) {
                    // Takes the text between the first and second '=', so a link ending in
                    // ?monthTeacherId=7 gives "7", which PayMonthActivity receives both inside the
                    // paymonth URL and as an extra.
                    String[] split = url.split("=");
                    String teacherId = split[1];
                    Intent intent = new Intent(getActivity(), PayMonthActivity.class);
                    intent.putExtra("url","http://www.pointsite.example/h5/notice/paymonth?teacherId="+teacherId);
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                    LogUtil.i("url","http://www.pointsite.example/?teacherId="+"h5/notice/paymonth");
                } else if (url.contains("price=")) {
                    // For a link such as ...?id=42&price=9.9, the split gives [...?id, 42&price,
                    // 9.9]. price is therefore 9.9, and id is 42, the part of the second piece
                    // before '&'.
                    String[] split = url.split("=");
                    price = split[2];
                    String[] split1 = split[1].split("&");
                    id = split1[0];
                    showPayOne();
                } else if (url.contains("teacherId=")){
                    //刷新当前页面
                    webView.reload();
                }else {
                    // Links that match no pattern open in NewsReaderActivity with the link, a
                    // fixed title and the teacherPoint extra.
                    Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "内参");
                    intent.putExtra("teacherPoint", "teacherPoint");
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    //最新点评付钱选择支付方式
    private void showPayOne(){
        // The popup is anchored at the bottom centre of rl_isShow_pay, so that view must exist in
        // the hosting activity's layout.
        selectPayButton = new SelectPayButton(getActivity(),itemsOneOnClick);
        selectPayButton.showAtLocation((View) getActivity().findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener(){
        public void onClick(View v) {
            // The popup closes before any payment starts, whichever button was pressed.
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_wei_xin_pay:
                    com.zaltetor.topmaster.utils.LogUtil.i("viewpoint",id+"    "+price);
                    WXPay.payContent(id,getActivity(), paysuccess -> {
                    });
                    break;
                case R.id.btn_take_pay:
                    com.zaltetor.topmaster.utils.LogUtil.i("viewpoint",id+"    "+price);
                    // Alipay uses the price and id taken from the last price= link, and its
                    // outcome is routed to handleAliPayResult.
                    AliPayUtil.payContent(price, id, "aliPay", getActivity(), ViewPointFragment2.this::handleAliPayResult);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * On success the cookies for url are synced before the reload, so the reloaded page is
     * requested with them. On failure only a retry message is shown.
     */
    final void handleAliPayResult(boolean paysuccess){
        if (paysuccess) {
            WebCookieUtils.syncCookie(getActivity(),url);
            webView.reload();
            UIHelper.ToastUtil("支付成功");
        }else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }
    /**
     * 返回键监听
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only a back key-down with WebView history is consumed. Otherwise false is returned,
            // so the key reaches the activity.
            if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
                webView.goBack();
                return true;
            }
            return false;
        }
    };
}
