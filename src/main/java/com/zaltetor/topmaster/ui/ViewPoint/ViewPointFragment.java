/*
 * Shows a viewpoint list page in a WebView inside a pull-to-refresh layout. initWeb picks the
 * address from the fragment arguments (teacher list, collection by type, or the general list),
 * syncs cookies and loads it; it runs on creation, on every resume and on every pull. Links tapped
 * on the page never load in place. They go to the user center when no user id is stored, to a
 * monthly-payment screen, to a pay popup for single items, or to a news reader. A successful
 * Alipay payment re-syncs cookies and reloads the page.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WebCookieUtils;

public class ViewPointFragment extends BaseFragment implements SetSwipeModeInterface {


    @BindView(R.id.web_view_point)
    WebView webView;
    private String url;
    private String teacherId;
    private String type;
    String id;
    String price;
    SelectPayButton selectPayButton;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_point, null, false);
        ButterKnife.bind(this, view);
        // The page is loaded here, and onResume loads it again, so the first display runs initWeb
        // twice.
        lazyLoad();

        webView.setOnKeyListener(backlistener);

        return view;

    }

    @Override
    public void lazyLoad() {
        initRefresh();
        initWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
        initWeb();
    }

    private void initRefresh() {
        // Only pull-down refresh is used: auto load-more is off, and the header triggers at half
        // its height.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reruns initWeb, which reloads the page; onPageFinished below ends the
                // refresh.
                initWeb();
            }
        });
    }

    private void initWeb() {
        // Arguments are re-read on every call. With no bundle, the fields keep their earlier
        // values, which start out null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
            type = bundle.getString("type");
        }

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true); // 是否启用缓存
        settings.setDomStorageEnabled(true);  // domStorage (H5特性，本地存储)
        settings.setDatabaseEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Cookies are synced for the general list address, whichever of the three addresses is
        // loaded next.
        PersistentCookieStore.syncCookie(getContext(), "http://www.app-server.example/h5/point/list");
        // teacherId takes priority over type. With neither set, the general list is shown.
        if (teacherId != null) {
            webView.loadUrl("http://www.app-server.example/h5/point/list1?teacherId=" + teacherId);
            url = "http://www.app-server.example/h5/point/list1?teacherId=" + teacherId;
        }else if(type!=null) {
            webView.loadUrl("http://www.app-server.example/api/mine/shoucang?type=" + type);
            url = "http://www.app-server.example/api/mine/shoucang?type=" + type;
        }else {
            webView.loadUrl("http://www.app-server.example/h5/point/list");
            url = "http://www.app-server.example/h5/point/list";
        }
        LogUtil.i("ViewPointFragment", url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //尚未登录则跳转用户中心界面。
                if (UserUtils.readUserId() == null) {
                    // When no user id is stored, any tapped link opens the user center with type 1
                    // instead.
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if( url.contains("monthTeacherId")){
                    // Takes the text between the first and second '='. For
                    // ".../m?monthTeacherId=42" that is "42", which feeds the pay-month address
                    // and extras.
                    String s[] = url.split("=");
                    String teacherId = s[1];
                    Intent intent = new Intent(getActivity(), PayMonthActivity.class);
                    intent.putExtra("url","http://www.app-server.example/h5/notice/paymonth?teacherId="+teacherId);
                    intent.putExtra("title","老师包月");
                    intent.putExtra("teacherId",teacherId);
                    startActivity(intent);
                    LogUtil.i("url","http://www.app-server.example/?teacherId=h5/notice/paymonth");
                }else if(url.contains("price=")){
                    // Expects the id parameter before price. For example, ".../buy?id=7&price=9.9"
                    // splits into "…/buy?id", "7&price" and "9.9", giving price "9.9" and id "7".
                    String s[] = url.split("=");
                    price = s[2];
                    String[] b = s[1].split("&");
                    id = b[0];
                    showPayOne();
                }else {
                    Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "内参");
                    startActivity(intent);
                }

                // Returning true for every link means the WebView itself never follows a link on
                // this page.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the pull-to-refresh animation as successful once a page load finishes.
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public void setPullFromStart(boolean is) {

    }

    /**
     * The popup is dismissed before either payment starts. Alipay gets the price and id saved by
     * the link handler and reports back through handleAliPayResult. WeChat Pay gets only the id,
     * and its result callback does nothing.
     */
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                //阿里支付
                case R.id.btn_take_pay:
                    LogUtil.i("viewpoint", id + "    " + price);
                    AliPayUtil.payContent(price, id, "aliPay", getActivity(), b-> handleAliPayResult(b));
                    break;
                case R.id.btn_wei_xin_pay:
                    LogUtil.i("viewpoint", id + "    " + price);
                    WXPay.payContent(id, getActivity(),b->{});
                    break;
            }
        }
    };

    /**
     * Anchors the popup at the bottom of the activity view with ID rl_isShow_pay. id and price
     * must already have been set by the link handler.
     */
    private void showPayOne() {
        // 实例化SelectPayButton
        selectPayButton = new SelectPayButton(getActivity(), itemsOneOnClick);
        // 显示窗口
        selectPayButton.showAtLocation((View) getActivity().findViewById(R.id.rl_isShow_pay), //锚点
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Consumes the back key-down while web history exists; otherwise it returns false so the host
     * handles back.
     */
    private View.OnKeyListener backlistener = (v, keyCode, event) -> {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == event.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return false;
    };

    /**
     * 支付宝支付结果
     */
    final void handleAliPayResult(boolean b) {
        // On success, cookies are re-synced for the address last loaded by initWeb before that
        // page is reloaded. Failure only shows a retry toast.
        if (b) {
            WebCookieUtils.syncCookie(getActivity(), url);
            webView.reload();
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }



}
