/*
 * Hosts a teacher's monthly-subscription web page and turns its purchase links into native
 * payments. The WebViewClient intercepts every link. With no logged-in user it opens the user
 * center; a link containing "month=" fills month, price and teacherId and opens the pay sheet; any
 * other link is loaded with synced cookies. The pay sheet's listener starts Alipay or WeChat with
 * those fields. An Alipay result arrives in handlePayResult and a WeChat result as an EventBus
 * event, and on success both reload the starting url. The EventBus registration made in initView
 * is removed in onDestroy.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师包月: the web page of a teacher's monthly subscription. Extras: url (the page), title and
 * teacherId. The page offers the periods; a link carrying "month=" (and "price=") opens the pay
 * sheet for that period, paid with Alipay or WeChat; after a successful payment the page is
 * reloaded with the user's cookies, so it shows the subscription.
 */
public class PayMonthActivity extends BaseActivity {

    private ToolBarView toolBarView;
    private WebView webView;

    private String url = "";
    private String teacherId;
    /**
     * month, price and teacherId are set from the last pay link and read by the pay sheet
     * listener, so they describe the period chosen most recently.
     */
    private int month;
    private String price = "";
    private SelectPayButton selectPayButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_month;
    }

    @Override
    protected void initView() {
        toolBarView = (ToolBarView) findViewById(R.id.toolbarView);
        webView = (WebView) findViewById(R.id.web_pay_month);

        Intent intent = getIntent();
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url");
        }
        teacherId = intent.getStringExtra("teacherId");
        if (teacherId == null) {
            // With no teacherId extra, the id is taken from the page address: a url ending in
            // ?teacherId=12 gives "12". It stays null if neither source has one.
            teacherId = Uri.parse(url).getQueryParameter("teacherId");
        }
        String title = intent.getStringExtra("title");
        toolBarView.setTitle(title != null ? title : "老师包月");
        toolBarView.setFinishClickListener(v -> finish());

        // Registered before the page loads, so onPayEvent can receive the WeChat result.
        EventBus.getDefault().register(this);
        initWeb();
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnKeyListener(backListener);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                LogUtil.i("payMonthUrl", link);
                // While no user id is stored, every link, pay links included, only opens the user
                // center with type 1, and the page does not navigate.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(PayMonthActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (link.contains("month=")) {
                    Uri uri = Uri.parse(link);
                    try {
                        month = Integer.parseInt(uri.getQueryParameter("month"));
                    } catch (NumberFormatException e) {
                        month = 1;
                    }
                    String linkPrice = uri.getQueryParameter("price");
                    price = linkPrice == null ? "" : linkPrice;
                    if (uri.getQueryParameter("teacherId") != null) {
                        teacherId = uri.getQueryParameter("teacherId");
                    }
                    showPayOne();
                } else {
                    loadWithCookie(link);
                }
                // Returns true in every branch, so the WebView never navigates by itself; pages
                // are loaded only through loadWithCookie.
                return true;
            }
        });
        loadWithCookie(url);
    }

    private void loadWithCookie(String link) {
        // Cookies are synced for the link before each load; every page load in this screen goes
        // through here.
        PersistentCookieStore.syncCookie(this, link);
        webView.loadUrl(link);
    }

    private void showPayOne() {
        selectPayButton = new SelectPayButton(this, itemsOneOnClick);
        View anchor = findViewById(R.id.rl_isShow_pay);
        selectPayButton.showAtLocation(anchor,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    AliPayUtil.payMonthlyTeacher2(PayMonthActivity.this, teacherId, month, price, "aliPay",
                            result -> handlePayResult(result));
                    break;
                case R.id.btn_wei_xin_pay:
                    // The WeChat result comes back as the "wxPay" event.
                    WXUtils.type = "payMonth";
                    // type and teacherId are placed in WXUtils' static fields before the payment
                    // starts. The callback given to payMonthlyTeacher is empty, so only onPayEvent
                    // reacts to the outcome.
                    WXUtils.teacherId = teacherId;
                    WXPay.payMonthlyTeacher(PayMonthActivity.this, teacherId, month, price, result -> {
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On success the starting url is reloaded rather than the current page; on failure only a
     * toast is shown.
     */
    private void handlePayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil("支付成功");
            loadWithCookie(url);
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(AnyEventType event) {
        // Only an event whose result is "wxPay" triggers the reload; other AnyEventType events are
        // ignored.
        if ("wxPay".equals(event.getResult())) {
            loadWithCookie(url);
        }
    }

    /**
     * Consumes back only on key-down and while the WebView can go back. Otherwise it returns
     * false, so the activity handles back and closes.
     */
    private View.OnKeyListener backListener = (v, keyCode, event) -> {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
