/*
 * Displays the risk-assessment web page in a WebView and turns the page's result into an investor
 * type. initView sets the title and address, then initweb wires the back controls, enables
 * JavaScript, DOM storage, database and app cache, and loads the page. When the page navigates to
 * an address containing "assess=", the number is stored through UserUtils, a "riskReload" event is
 * posted on the default EventBus and the activity closes. Other navigations load normally. Both
 * the title-bar arrow and the hardware back key step back through web history before leaving the
 * screen.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:风险评估页面
 */

public class RiskAssassmentActivity extends BaseActivity {


    @BindView(R.id.web_stock_pool)
    WebView webView;
    @BindView(R.id.stock_pool_back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    String url;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_assassment;
    }

    @Override
    protected void initView() {

        titleText.setText("风险评估");
        url = "http://www.app-server.example/api/mine/assess";
        initweb();
    }

    private void initweb() {

        WebSettings settings= webView.getSettings();
        webView.setOnKeyListener(backlistener);
        back.setOnClickListener(v -> back());

        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true); // 是否启用缓存

        settings.setDomStorageEnabled(true);  // domStorage (H5特性，本地存储)
        settings.setDatabaseEnabled(true);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Takes the text after the first '=' in the part before the first '&'. For
                // ".../done?assess=3&x=1" that is "3". A value that is not an integer makes
                // parseInt throw NumberFormatException.
                if( url.contains("assess=")){

                    String s[] = url.split("&");

                    String[] str = s[0].split("=");

                    LogUtil.i("assess",str[1]);

                    int a = Integer.parseInt(str[1]);

                    UserUtils.setinvestortype(a);

                    EventBus.getDefault().post(new AnyEventType().setResult("riskReload"));

                    finish();

                } else{
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Returning true stops the WebView from loading the result address while the
                // activity finishes.
                return true;
            }
        });

    }

    /**
     * Consumes only the key-down of back, and only while web history exists. Returning false
     * otherwise lets the activity handle back and close.
     */
    private View.OnKeyListener backlistener = (v, keyCode, event) -> {
        if(event.getAction()==KeyEvent.ACTION_DOWN){

            if(keyCode==event.KEYCODE_BACK){
                if(webView.canGoBack()){
                    webView.goBack();

                    return true;
                }
            }
        }

        return false;
    };


    /**
     * The arrow mirrors the back key: it pages back through history and closes the activity only
     * once no earlier page remains.
     */
    private void back(){
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            finish();
        }
    }


}
