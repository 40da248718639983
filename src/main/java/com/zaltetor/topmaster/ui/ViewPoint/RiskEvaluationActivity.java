/*
 * Opens the address passed in the "url" extra in a WebView titled as a risk assessment. Before
 * loading, it copies the user's stored cookies into the WebView cookie store so the first request
 * carries them. A navigation to an address containing "assess=" stores the parsed investor type
 * through UserUtils and closes the activity, without posting any event. Other navigations load
 * normally. The back arrow always closes the activity and does not step through web history.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class RiskEvaluationActivity extends BaseActivity{
    @BindView(R.id.stock_pool_back)
    ImageView back;
    private String url;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.web_stock_pool)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_pool;
    }

    @Override
    protected void initView() {
        titleText.setText("风险评估");
        // Without the extra, initWeb never runs: the page stays empty and the back arrow gets no
        // listener.
        if(getIntent().getStringExtra("url") != null){
            url =  getIntent().getStringExtra("url");
            initWeb();
        }
    }


    private void initWeb(){
        WebSettings settings= webView.getSettings();

        back.setOnClickListener(view -> finish());

        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true); // 是否启用缓存

        settings.setDomStorageEnabled(true);  // domStorage (H5特性，本地存储)
        settings.setDatabaseEnabled(true);

        // Cookies are set before loadUrl so the first request is sent with them.
        syncCookie(this, url);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtil.i("PayMonthUrl",url);

                // The number is parsed from the first '&' segment. For example,
                // ".../r?assess=2&t=1" yields 2.
                if( url.contains("assess=")){

                    String s[] = url.split("&");
                    String[] str = s[0].split("=");
                    LogUtil.i("assess",str[1]);
                    int a = Integer.parseInt(str[1]);
                    UserUtils.setinvestortype(a);

                    finish();

                }else{
                    return super.shouldOverrideUrlLoading(view, url);
                }


                return true;
            }
        });
    }


    /**
     * 同步一下cookie
     */

    private void syncCookie(Context context, String url){

        // Any failure while rebuilding the cookies is only logged, so the page still loads,
        // possibly without them.
        try{

            Log.d("syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing WebView cookies are dropped first, so afterwards only the cookies added
            // below are present.
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();
            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(this);
            // The three stored strings are decoded only when a user code exists. Otherwise no
            // cookie is set and the WebView is left with an empty cookie store.
            if(UserUtils.getUserCode()!=null){
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));

            }

            for(int i=0; i<cookies.size(); i++){
                // Each okhttp Cookie is set through its toString form, a Set-Cookie style line
                // with name, value and attributes.
                cookieManager.setCookie(url, cookies.get(i).toString());

            }

        }catch (Exception e){
            Log.e("failed", e.toString());
        }

    }
}
