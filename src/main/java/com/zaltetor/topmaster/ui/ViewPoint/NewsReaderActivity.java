/*
 * Shows a web page in a WebView inside a pull-to-refresh layout and turns link clicks from that
 * page into native actions. These actions are login, sharing, collecting, tipping, paid-content
 * purchase, comment entry and teacher pages. initWeb reads the launching Intent extras, derives
 * the content id from the url or the liveId1 extra, and queries the collect state. It then copies
 * stored login cookies into the WebView cookie store and loads the page; pull-to-refresh runs all
 * of initWeb again. Successful comment posts, successful AliPayUtil results and a "wxPay" EventBus
 * event each re-sync cookies and reload the page, so it shows the new server state. EventBus
 * registration in initView is undone in onDestroy.
 */
package com.zaltetor.topmaster.ui.ViewPoint;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.manage.PersistentCookieStore;
import com.zaltetor.topmaster.share.OnekeyShare;
import com.zaltetor.topmaster.share.ShareContentCustomizeCallback;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.emoji.activity.EmojiView_two_Activity;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.SelectVirtualPay;
import com.zaltetor.topmaster.utils.ShareView;
import com.zaltetor.topmaster.utils.ShowAddComment;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.VirtualUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the rl_back row; every other click goes through lambdas
 * or the listener fields near the end of the class.
 */
public class NewsReaderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.web_stock_pool)
    WebView webView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.stock_pool_back)
    ImageView back;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.image_share)
    ImageView imageView;

    @BindView(R.id.tv_collect)
    TextView tv_collect;


    @BindView(R.id.title_text)
    TextView titleText;


    ShowAddComment showAddComment;
    /**
     * comUser, commentId and secondId are parsed out of intercepted links and later decide both
     * the extras sent to the comment screen and which comment level itemsCommentOnClick posts.
     */
    String comUser;
    String commentId;
    String secondId;
    /**
     * Set from the third '='-separated piece of a "price" link; shown in the purchase confirmation
     * and in the AliPayUtil toast.
     */
    String price;
    /**
     * Intent extra "type"; the values "15" and "help" hide header buttons in initWeb.
     */
    String type;
    /**
     * Non-null when the launching Intent carries a "push" extra; then backing out with no web
     * history opens HomeActivity instead of only finishing.
     */
    private String push;

    EditText etComment;
    /**
     * Amount field owned by the SelectPay window, captured in ShowSelectPay and read when a
     * payment button in that window is tapped.
     */
    EditText etrmb;
    /**
     * Filled once by initShareTitle; while shareTitle is null, isShare fetches it again instead of
     * showing the share window.
     */
    private String shareTitle;
    private String shareContent;
    /**
     * When non-null, liveId replaces id as the target of tips and first-level comments.
     */
    String liveId;
    /**
     * Re-read from the Intent in addComment, where it takes precedence over both liveId and id.
     */
    String liveId1;
    /**
     * moneypay and paytype are read from the SelectPay window when tv_pay is tapped; paytype 0
     * goes to AliPayUtil and 1 to WXPay.
     */
    String moneypay;
    int paytype;
    /**
     * Created in initWeb, so buyContent can only show its dialog after initWeb has run.
     */
    AlertIosDialog alertIosDialog;
    /**
     * Passed unchanged as the type argument of VirtualUtils.virtualbuyContent.
     */
    String Virtaultype="buyContent";
    /**
     * When non-null, following an askId link also posts a "teacherPoint" event before the teacher
     * page opens.
     */
    String teacherPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_pool;
    }

    @Override
    protected void initView() {
        // initRefresh configures the layout before initWeb loads the page, whose onPageFinished
        // ends the refresh.
        initRefresh();
        initWeb();
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 获取需要的参数
     */
    private void initShareTitle() {
        // Runs the request on the io scheduler and delivers on the main thread, because showShare
        // builds and shows a window; when the server error code is not 0 nothing is cached, so the
        // next share tap retries.
        ApiManager.getService().getShareTitle(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // Caching title and content here lets later share taps skip the
                            // network call.
                            shareTitle = infoBean.getTitle();
                            shareContent = infoBean.getContent();
                            showShare();
                        }
                    }
                });
    }


    ShareView shareView;

    /**
     * The share window gets the current url and iconUrl, and it is anchored at the bottom of
     * rl_isShow_pay like the payment windows.
     */
    private void showShare() {

        //实例化自定义的菜单类
        shareView = new ShareView(NewsReaderActivity.this, itemsShareClick,
                shareTitle, shareContent, url, iconUrl,false);
        //显示窗口
        shareView.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    String url="";
    String title = "";
    /**
     * Defaults to "" and stays "" when the url holds no "id" text and no liveId1 extra exists; it
     * is then used as-is for the collect, share and payment calls.
     */
    String id = "";
    private String iconUrl = "";

    /**
     * 选择打赏支付方式
     */

    SelectPay menuWindow;

    /**
     * Keeps a reference to the window's amount field in etrmb, so itemsOnClick can read the amount
     * after the window is dismissed.
     */
    private void ShowSelectPay() {
        //实例化自定义的菜单类
        menuWindow = new SelectPay(NewsReaderActivity.this, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        //显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LogUtil.i("haha", "aaafaf");
    }

    SelectPayButton selectPayButton;
    /**
     * Purchase window for paid content at the parsed price; its buttons are handled by
     * itemsOneOnClick.
     */
    private void showPayOne() {
        //实例化自定义的菜单类
        selectPayButton = new SelectPayButton(NewsReaderActivity.this, itemsOneOnClick);
        //显示窗口
        selectPayButton.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 跳转到添加评论页面
     * @param id
     * @param secondId
     * @param comUser
     * @param commentId
     */
    private void ShowAddComment(String id, String secondId, String comUser,
                                String commentId,String liveId,String liveId1){
        // The liveId1 extra forwarded below is re-read from this activity's launching Intent
        // rather than taken from the liveId1 parameter; this local named type shadows the field of
        // the same name.
        String type = getIntent().getStringExtra("liveId1");
        // A null secondId and comUser tell the comment screen this is a first-level comment; the
        // "type=commentOne" link sends exactly that.
        Intent intent=new Intent(NewsReaderActivity.this,EmojiView_two_Activity.class);
        intent.putExtra("id",id);
        intent.putExtra("secondId",secondId);
        intent.putExtra("comUser",comUser);
        intent.putExtra("commentId",commentId);
        intent.putExtra("liveId",liveId);
        intent.putExtra("liveId1", type);

        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A UserUtils network-type value of 1 makes the page re-sync cookies and reload whenever
        // the activity becomes visible.
        if (1 == UserUtils.getNettype()) {
            syncCookie(this,url);
            webView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same check as onStart, so returning from another activity, such as a payment or login
        // screen, also refreshes the page while the value is 1.
        if (1 == UserUtils.getNettype()) {
            syncCookie(this,url);
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the value to 0 so a later instance does not inherit the reload-on-show behaviour.
        UserUtils.setNettype(0);
        //解注册
        EventBus.getDefault().unregister(this);
    }


    SelectVirtualPay virtualpay;
    /**
     * 虚拟币支付
     */
    //购买内容弹框
    private void buyContent(){

        // The confirm button buys the content identified by id at the current price; cancel only
        // dismisses the dialog.
        alertIosDialog.builder().setTitle("提示").setMsg("确定" + price + "金币购买此条内容？")
                .setCancelable(true).setPositiveButton("购买", v -> {
            VirtualUtils.virtualbuyContent(price, Virtaultype, NewsReaderActivity.this, id);
        }).setNegativeButton("取消", v -> alertIosDialog.dismiss()).show();
    }
    private void virtualpay() {
        // Logged-out users, detected by a null stored user id, are sent to UserCenterActivity with
        // type 1; the same login gate is repeated in collect, isShare and the link handler.
        if(UserUtils.readUserId() ==null){
            Intent intent=new Intent(this, UserCenterActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else{
            Showvirtualpay(id);
        }
    }
    /**
     * 显示虚拟币打赏窗口
     */
    private void Showvirtualpay(String id) {
        //实例化自定义的菜单类
        virtualpay = new SelectVirtualPay(NewsReaderActivity.this, itemvirtualpayOnClick,
                id);
        //显示窗口
        virtualpay.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Looks up the system input method service when the virtual-coin window opens and keeps it
        // in the imm field.
        imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }
    /**
     * 处理事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType event) {
        // Only a "wxPay" result is handled; ThreadMode.MAIN delivers it on the UI thread, which
        // the WebView calls require.
        if("wxPay".equals(event.getResult())){
            syncCookie(this,url);
            webView.reload();
        }
    }

    /**
     * 添加金牌讲师第三层评论
     * @param content
     * @param commentId
     * @param comUser
     */
    private void addThreeComment(String content,String commentId,String comUser){
        // Third-level reply: parentId is the comment being answered, and comUser names the user
        // replied to, both taken from a comUser link.
        HashMap<String, String> map = new HashMap<>();
        map.put("parentId", commentId);
        map.put("content", content);
        map.put("comUser",comUser);
        LogUtil.i("addThreeComment",map.toString());
        // On success the cookies are re-synced before the reload so the refreshed page still
        // carries login state; a non-zero error code only shows the server message.
        ApiManager.getService().addComment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            syncCookie(NewsReaderActivity.this, url);
                            webView.reload();
                        }else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加摇未评论二级评论
     * @param content
     * @param secondId
     */
    private void addSecondComment(String content, String secondId) {
        // Logs liveId together with the launching Intent's liveId2 extra before sending.
        LogUtil.i("addComment", liveId + "   " + getIntent().getStringExtra("liveId2"));
        HashMap<String, String> map = new HashMap<>();
        // Second-level reply: only parentId and content are sent, with parentId taken from a
        // commentId-only link.
        map.put("parentId", secondId);
        map.put("content", content);
        LogUtil.i("newread",map.toString());
        ApiManager.getService().addComment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            syncCookie(NewsReaderActivity.this,url);
                            webView.reload();
                        }else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加第一评论
     * @param content
     * @param id
     */
    private void addComment(String content,String id) {
        LogUtil.i("addComment", liveId + "   " + getIntent().getStringExtra("liveId2"));
        HashMap<String, String> map = new HashMap<>();
        // Precedence for contentId is the liveId1 extra, then id when liveId is null, otherwise
        // liveId; for example liveId1 null, liveId "7" and id "42" send contentId "7".
        liveId1 = getIntent().getStringExtra("liveId1");
        if(liveId1 !=null){
            map.put("contentId", liveId1);
        }else if (liveId == null) {
            map.put("contentId",id);
        } else {
            map.put("contentId",liveId);
        }
        map.put("content", content);
        LogUtil.i("newread",map.toString());
        ApiManager.getService().addComment(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            syncCookie(NewsReaderActivity.this,url);
                            webView.reload();
                        }else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }
    //支付结果的染处理
    final void handleAliPayResult(boolean result) {
        // Only a true result reloads the page, after a cookie sync so the paid state loads under
        // the user's session.
        if (result) {
            syncCookie(NewsReaderActivity.this,url);
            webView.reload();
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    private void back() {
        // Web history is used first; only when the WebView cannot go back does the push flag
        // choose between opening HomeActivity and plain finish.
        if (webView.canGoBack()) {
            webView.goBack();
        }else if (push != null){
            Intent intent = new Intent(this,HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void initRefresh() {
        // Only pull-down refresh is used; load-more, overscroll drag and bounce are switched off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Called with false to clear the layout's refresh state before the first load.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull re-runs the whole setup: extras, dialog, collect query, cookie sync, page
                // load and clients; onPageFinished then ends the refresh.
                initWeb();
            }
        });

    }

    private void initWeb() {
        // All extras are re-read on each call, so repeated refreshes always start from the
        // launching Intent's values.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            liveId = intent.getStringExtra("liveId");
            type = intent.getStringExtra("type");
            teacherPoint = intent.getStringExtra("teacherPoint");
            push = intent.getStringExtra("push");
            // Type "15" hides the collect button; any other non-help type shows it again.
            if (type != null && "15".equals(type)) {
                tv_collect.setVisibility(View.GONE);
            }else {
                tv_collect.setVisibility(View.VISIBLE);
            }
            // title is replaced only when the extra is present, so it otherwise keeps its previous
            // value.
            if (intent.getStringExtra("title") != null) {
                title = intent.getStringExtra("title");
            }
            // Help pages hide both the collect button and the share image.
            if (intent.getStringExtra("type")!=null && "help".equals(intent.getStringExtra("type"))){
                tv_collect.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
        }
        if(title !=null){
       titleText.setText(title);
        }

        alertIosDialog = new AlertIosDialog(this);

        WebSettings settings = webView.getSettings();
        // The key listener handles the hardware back key while the WebView has focus.
        webView.setOnKeyListener(backlistener);
        webView.setHorizontalScrollBarEnabled(false);//是否显示滚动条
        settings.setAllowFileAccess(true);
        // JavaScript, DOM storage, database and app cache are enabled for the page; file access is
        // enabled twice.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        LogUtil.i("NewsReaderUrl",url);
        // The liveId1 extra, when present, wins over anything parsed from the url.
        if(intent.getStringExtra("liveId1")!=null){
            id = intent.getStringExtra("liveId1");
        }else{
            // For ".../detail?id=42&type=3", split("=") gives [".../detail?id", "42&type", "3"]
            // and the part before '&' gives "42"; for ".../detail?id=42" the second piece "42" is
            // used directly.
            if (url.contains("id")){
                if (url.contains("type")){
                    String[] s = url.split("=");
                    String[] s1 = s[1].split("&");
                    id=s1[0];
                }else {
                    String[] s = url.split("=");
                    id=s[1];
                }
            }
            // Any url containing "contentId" also contains "id", so this block repeats the same
            // split; in both cases the value after the first '=' is taken, whatever the parameter
            // name.
            if (url.contains("contentId")){
                if (url.contains("type")){
                    String[] s = url.split("=");
                    String[] s1 = s[1].split("&");
                    id=s1[0];
                }else {
                    String[] s = url.split("=");
                    id=s[1];
                }
            }


        }
        // Error code 0 with message "0" sets the label that collect treats as not collected; any
        // other message sets the remove-collect label; the label text is the only collect state
        // the class keeps.
        ApiManager.getService().isCollect(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        if (infoBean.getError() == 0) {
                           if ("0".equals(infoBean.getMessage())){
                               tv_collect.setText("收藏");
                           }else{
                               tv_collect.setText("取消收藏");
                           }
                        }
                    }
                });
        LogUtil.i("NewsReaderUrlid",id);
        new PersistentCookieStore(this);

        // Share and collect clicks go through isShare and collect, which both check login first.
        imageView.setOnClickListener(v ->  isShare());

        tv_collect.setOnClickListener(v ->  collect());

        rl_back.setOnClickListener(this);
        // Cookies are copied before loadUrl so the first request already carries the login
        // cookies.
        syncCookie(this,url);
        webView.loadUrl(url);


        // This client decides the fate of every link the page follows; the url parameter below
        // shadows the field url.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("dashangurl",url);
                // When logged out, every link, including plain navigation, opens the login screen
                // instead.
                if(UserUtils.readUserId() ==null){
                    Intent intent=new Intent(NewsReaderActivity.this, UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else if (url.contains("show")) {
                    // Cookies are synced for the clicked link, but the reload below reloads the
                    // page currently shown.
                    syncCookie(getBaseContext(),url);
                 webView.reload();
                } else if (url.contains("askId=")) {
                    // For "x?askId=9" the second '='-separated piece, "9", becomes teacherId.
                    String[] split = url.split("=");
                    Intent intent2 = new Intent(NewsReaderActivity.this, TeacherHomeActivity.class);
                    intent2.putExtra("ask","question");
                    intent2.putExtra("teacherId",split[1]);
                    if(teacherPoint !=null){
                        EventBus.getDefault().post(new AnyEventType().setResult("teacherPoint"));
                    }
                    startActivity(intent2);
                } else if (url.contains("type=dashang")) {
                    ShowSelectPay();
                } else if (url.contains("price")) {
                    // The third piece is taken: "pay?id=42&price=10" splits into ["pay?id",
                    // "42&price", "10"], giving price "10"; this needs at least two '=' in the
                    // link.
                    String[] split = url.split("=");
                    price = split[2];
                    showPayOne();
                } else if (url.contains("type=share")) {
                    isShare();
                } else if (url.contains("type=commentOne")) {
                    // First-level comment: no parent and no user to reply to.
                    ShowAddComment(id, null, null, null,liveId,liveId1);

                } else if (url.contains("type=yaoweicomment")) {
                    // Reuses comUser and commentId left over from the last comUser link.
                    ShowAddComment(id, null, comUser, commentId,liveId,liveId1);
                } else if (url.contains("commentId=") & !url.contains("comUser=")) {
                    // For "x?commentId=5" secondId becomes "5", which makes itemsCommentOnClick
                    // post a second-level reply.
                    String[] split = url.split("=");
                    //二次评论
                    secondId = split[1];
                    ShowAddComment(id, secondId, null,commentId,liveId,liveId1);
                } else if (url.contains("comUser=")){
                    // Expects commentId first and comUser second: "x?commentId=5&comUser=8" gives
                    // commentId "5" and comUser "8"; secondId becomes "" (non-null), so the send
                    // button then posts a third-level reply.
                    String[] split = url.split("&");
                    String[] split1 = split[0].split("=");
                    String[] split2 = split[1].split("=");
                    secondId = "";
                    commentId = split1[1];
                    comUser = split2[1];
                    ShowAddComment(id, secondId, comUser,commentId,liveId,liveId1);
                } else if (url.contains("type=yaoweishare")) {
                    isShare();
                }else if (url.contains("teacherId=")) {
                    String[] split = url.split("=");
                    String teacherId = split[1];
                    Intent intent = new Intent(NewsReaderActivity.this, TeacherHomeActivity.class);
                    intent.putExtra("teacherId",teacherId);
                    startActivity(intent);
                }else if (url.contains("payMonth")) {
                    // The teacher id after the first '=' is both passed as an extra and appended
                    // to the monthly-payment page url.
                    String[] split = url.split("=");
                    String teacherId = split[1];
                    Intent intent1 = new Intent(NewsReaderActivity.this, PayMonthActivity.class);
                    intent1.putExtra("url","http://www.app-host.example/h5/notice/paymonth?teacherId="+teacherId);
                    intent1.putExtra("title","老师包月");
                    intent1.putExtra("teacherId",teacherId);
                    startActivity(intent1);
                }else {
                    // Links no branch claims load in this same WebView rather than in an external
                    // browser.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the pull-to-refresh spinner once any page load completes.
                refreshLayout.finishRefresh(true);
            }
        });

    }

    private void collect() {
        if(UserUtils.readUserId() == null){
            Intent intent=new Intent(NewsReaderActivity.this, UserCenterActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else{
            // The current label text picks the action: the remove-collect label calls
            // removeCollect, anything else calls addCollect; on failure the label is left
            // unchanged and the server message is shown.
            if ("取消收藏".equals(tv_collect.getText().toString())) {
                ApiManager.getService().removeCollect(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                super.onSuccess(infoBean);
                                if (infoBean.getError() == 0) {
                                    tv_collect.setText("收藏");
                                }else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }else {
                ApiManager.getService().addCollect(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                super.onSuccess(infoBean);
                                if (infoBean.getError() == 0) {
                                    tv_collect.setText("取消收藏");
                                }else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }

        }
    }
    /**
     * 分享之前判断用户登录没登录
     */
    private void isShare() {
        // Login gate, then either a lazy fetch of the share text, which shows the window when it
        // arrives, or the window built from the cached text.
        if (UserUtils.readUserId() == null) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);

    } else {
    if (shareTitle == null) {
        initShareTitle();
    } else {
        showShare();
    }
}
    }

    /**
     * 调试
     */
    private void shareTest(){
    }
    private void share(){
        // Builds a one-key share whose links all get "&fenxiang=fenxiang" appended, which assumes
        // url already has a query string, e.g. "...?id=42" becomes "...?id=42&fenxiang=fenxiang".
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

    /*
      title标题：微信、QQ（新浪微博不需要标题）
	  titleUrl是标题的网络链接：仅在QQ空间使用
	 */
        oks.setTitle(shareTitle);
        oks.setTitleUrl(url+"&fenxiang=fenxiang");
        // The share text is shareContent with HTML markup removed through Html.fromHtml.
        oks.setText(Html.fromHtml(shareContent).toString());
        // A fixed image file on external storage is attached as the share picture.
        oks.setImagePath("/sdcard/caihongLauncher.jpg");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url+"&fenxiang=fenxiang");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url+"&fenxiang=fenxiang");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // For the platform named "SinaWeibo" the link is appended to the text itself.
                if("SinaWeibo".equals(platform.getName())) {

                    paramsToShare.setText(Html.fromHtml(shareContent).toString() + url+"&fenxiang=fenxiang");
                    oks.setUrl(url+"&fenxiang=fenxiang");

                }

            }

        });

        // 启动分享GUI
        oks.show(this);
    }


    /**
     * 同步一下cookie
     */
    private void syncCookie(Context context,String url) {
        // Any exception is logged and swallowed, so a failed sync never blocks the reload or load
        // that follows it.
        try {

            Log.d("syncCookie.url", url);
            // Creates the legacy sync manager that older Android versions need before
            // CookieManager is used.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing WebView cookies are cleared first, so a logged-out user, with no stored
            // user code, ends up with none.
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();

            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(this);
            if (null != UserUtils.getUserCode()) {
                // The three stored login values are decoded into OkHttp cookies and set for the
                // given url through their string form.
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }


            for (int i = 0; i < cookies.size(); i++) {
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }

    }

    InputMethodManager imm;
    private View.OnClickListener itemvirtualpayOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Purchase window handler: dismisses the window first, then starts payment for the content id.
     */
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_wei_xin_pay:
                    // The static WXUtils.type and WXUtils.id are set before the call; the callback
                    // passed here does nothing, so this path never reloads the page itself, while
                    // openHotFragment reloads on a "wxPay" event.
                    WXUtils.type = "operation";
                    WXUtils.id = id;
                    WXPay.payContent(id, NewsReaderActivity.this, data -> {
                    });
                    break;
                case R.id.btn_take_pay:
                    UIHelper.ToastUtil("选择的价格为"+price);
                    // The AliPayUtil result goes to handleAliPayResult, which reloads on success.
                    AliPayUtil.payContent(id, NewsReaderActivity.this, data -> handleAliPayResult(data));
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Tip window handler: the tip target is liveId when it is non-null, otherwise id; the amount
     * comes from etrmb for the direct buttons and from getmoneytype for tv_pay.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    if (liveId == null) {
                        AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, NewsReaderActivity.this,
                                data -> handleAliPayResult(data));
                    }else {
                        AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), liveId, NewsReaderActivity.this,
                                data -> handleAliPayResult(data));
                    }

                    break;
                case R.id.wechatpay:
                    WXUtils.type = "operation";
                    WXUtils.id = id;
                    if (liveId == null) {
                        WXPay.payContent(id, "wxPay", etrmb.getText().toString(), NewsReaderActivity.this, data -> {
                        });
                    }else {
                        WXPay.payContent(liveId, "wxPay", etrmb.getText().toString(), NewsReaderActivity.this, data -> {
                        });
                    }

                    break;
                case R.id.tv_pay:
                // The window is already dismissed here, so an empty amount shows a toast and the
                // user must reopen the window.
                moneypay = menuWindow.getmoneytype().getText().toString().trim();
                paytype = menuWindow.getpaytype();
                //打赏
                if (moneypay.isEmpty()) {
                    UIHelper.ToastUtil1("请输入打赏金额");
                    return;
                }
                // Method 0 uses AliPayUtil with a reload on success; method 1 uses WXPay after
                // setting WXUtils state; any other value does nothing.
                switch (paytype) {
                    case 0:
                        if (liveId == null) {
                            AliPayUtil.payContent2("aliPay", moneypay, id, NewsReaderActivity.this,
                                    data -> handleAliPayResult(data));
                        } else {
                            AliPayUtil.payContent2("aliPay", moneypay, liveId, NewsReaderActivity.this,
                                    data -> handleAliPayResult(data));
                        }

                        break;
                    case 1:
                        WXUtils.type = "operation";
                        WXUtils.id = id;
                        if (liveId == null) {
                            WXPay.payContent(id, "wxPay", moneypay, NewsReaderActivity.this, data -> {
                            });
                        } else {
                            WXPay.payContent(liveId, "wxPay", moneypay, NewsReaderActivity.this, data -> {
                            });
                        }

                        break;
                    default:
                        break;
                }

                default:
                    break;
            }

        }
    };

    /**
     * Chooses the comment level: a null secondId posts a first-level comment, a non-null secondId
     * with comUser posts a third-level reply, and otherwise a second-level reply.
     */
    private View.OnClickListener itemsCommentOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {//发布评论
            switch (v.getId()) {
                case R.id.bt_comment_send:
                    showAddComment.dismiss();
                    // Content is trimmed before the check, so whitespace-only input counts as
                    // empty and nothing is sent.
                    if(etComment.getText().toString().trim().equals("")){
                        UIHelper.ToastUtil("评论内容不能为空");
                    }else {
                        if(secondId == null){
                            addComment(etComment.getText().toString().trim(),id);
                        }else {
                            if(comUser != null){
                                addThreeComment(etComment.getText().toString().trim(),commentId,comUser);
                            }else {
                                addSecondComment(etComment.getText().toString().trim(),secondId);
                            }
                        }
                    }

                default:
                    break;
            }

        }
    };

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {//分享


        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // The header back row finishes right away, without stepping back through web
                // history or honouring push.
                finish();
                break;
        }
    }

    /**
     * Only the back key's ACTION_DOWN is handled: web history is consumed first, and with push set
     * HomeActivity opens and the activity finishes; false is returned in that case too and
     * whenever neither applies.
     */
    private View.OnKeyListener backlistener = (v, keyCode, event) -> {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }else if (push != null){
                    Intent intent = new Intent(this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
        return false;
    };
}
