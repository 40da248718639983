/*
 * Shows a teacher's profile and a paged list of rewards for one item, and lets the user follow or
 * unfollow the teacher, open the monthly or online-service screens, and pay a reward. onCreate
 * reads teacherId, type and id from the intent and wires the click handlers. onStart then loads
 * the teacher info, loads the first reward page and installs the scroll listener that fetches
 * later pages at the bottom. Follow state is kept in the subscribe label text, which onClick reads
 * to choose AddSubscribe or RemoveSubscribe. Payment goes through the SelectPay popup, and a
 * successful aliPay result or a "wxPay" event reloads the list from page 0.
 */
package com.zaltetor.topmaster.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.member.OneTeacherBean;
import com.zaltetor.topmaster.ui.member.OnlineSerVerActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.ui.view.ScrollListView;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.MyNoteScrollView;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.SelectVirtualPay;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师打赏详情界面
 */

public class RewardActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_teacher_icon)
    ImageView icon;
    @BindView(R.id.username)
    TextView teacherName;
    @BindView(R.id.text_teacher_certificateCode)
    TextView certNum;
    @BindView(R.id.tv_teacher_name)
    TextView teacherRealName;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.lv_reward)
    ScrollListView lv_reward;
    @BindView(R.id.nestedScrollView)
    MyNoteScrollView nestedScrollView;
    @BindView(R.id.tv_teacher_subscribe_number)
    TextView subscribe_number;
    @BindView(R.id.subscribe)
    TextView subscribe;
    @BindView(R.id.iv_teacher_open_vip)
    LinearLayout iv_teacher_open_vip;
    @BindView(R.id.iv_teacher_open_online)
    TextView iv_teacher_open_online;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.sub)
    TextView tv_sub;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;


    /**
     * Zero-based reward page index; the scroll listener increments it each time the bottom is
     * reached, and a restart or a payment sets it back to 0.
     */
    private int page = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so changeAnyPage keeps receiving events
        // while the activity is stopped but not destroyed.
        EventBus.getDefault().register(this);
        introduction.setSelected(true);
        // teacherId drives the teacher info request, while id is the reward target passed to the
        // reward list and to both payment calls; type falls back to LIVE when the extra is absent.
        teacherId = getIntent().getStringExtra("teacherId");
        type = getIntent().getIntExtra("type",LIVE);
        id = getIntent().getStringExtra("id");
        Bundle bundleLive = new Bundle();
        bundleLive.putString("teacherId", getIntent().getStringExtra("teacherId"));
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("flag", "teacher");

        // back, tv_back and iv_back all finish the screen, and subscribe and tv_sub share one
        // follow toggle in onClick.
        back.setOnClickListener(this);
        subscribe.setOnClickListener(this);
        iv_teacher_open_vip.setOnClickListener(this);
        iv_teacher_open_online.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        tv_reward.setOnClickListener(this);
    }

    /**
     * Possible values of the type extra; LIVE (0) is the default read in onCreate.
     */
    private static final int LIVE = 0;
    private static final int OPERATION = 1;
    private static final int QUESTION = 2;
    private static final int TOPIC = 3;
    /**
     * Follower count parsed from the teacher's heat, then changed locally by one after each
     * successful follow or unfollow without refetching.
     */
    private int subNumber;
    private  String teacherId;

    /**
     * Request parameters for follow and unfollow; onClick rebuilds the map on each accepted tap
     * before AddSubscribe or RemoveSubscribe reads it.
     */
    HashMap<String,String> map;
    private int type = 0;
    /**
     * Stays null until getTeacherInfo succeeds; while it is null, onClick skips both the follow
     * request and the monthly screen.
     */
    OneTeacherBean bean;
    /**
     * Holds rows from every page loaded so far; it is cleared only when a page 0 request returns
     * rows.
     */
    private ArrayList<RewardBean.RowsBean> list;
    /**
     * Fetches one page of rewards on the io scheduler and applies it on the main thread. A page 0
     * result replaces the list and other pages append to it. An empty rows result leaves the list
     * and adapter unchanged. A nonzero error shows the server message as a toast.
     */
    private void initRewardData(int page) {
        if (list == null) {
            list = new ArrayList<RewardBean.RowsBean>();
        }
        ApiManager.getService().getRewardDetails(id,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<RewardBean>() {
                    @Override
                    protected void onSuccess(RewardBean rewardBean) {
                        if (rewardBean.getError() == 0) {
                            if (rewardBean.getRows().size() > 0) {
                                if (page == 0) {
                                    list.clear();
                                }
                                list.addAll(rewardBean.getRows());
                                // A new adapter is set for every non-empty result, so the view is
                                // rebuilt from the whole accumulated list each time.
                                adapter = new RewardAdapter(RewardActivity.this, list);
                                lv_reward.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            UIHelper.ToastUtil1(rewardBean.getMessage());
                        }
                    }
                });

    }
    /**
     * Loads the teacher header fields and the follow labels; bean is only set when the response
     * reports error 0.
     */
    private void initDataWithId() {
        ApiManager.getService().getTeacherInfo(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<OneTeacherBean>() {
                    @Override
                    public void onSuccess(OneTeacherBean oneTeacherBean) {
                        if(oneTeacherBean.getError() == 0) {
                            bean = oneTeacherBean;
                            teacherName.setText(bean.getUserName());
                            certNum.setText("执业编号:" +bean.getCertNum());
                            teacherRealName.setText("姓名:" + bean.getRealName());
                            // heat must be a decimal integer string, because Integer.parseInt
                            // throws NumberFormatException for anything else.
                            subNumber = Integer.parseInt(bean.getHeat());
                            subscribe_number.setText(subNumber+" 关注");
                            introduction.setText(bean.getIntroduction());
                            GlideUtils.loadImage(RewardActivity.this, "http://www.stockapp.example/" + bean.getUserIcon(), icon);
                            // When no user is logged in, both labels show the follow text.
                            // Otherwise a non-null isSubscribe marks the teacher as followed.
                            // onClick later reads these labels as the current follow state.
                            if (UserUtils.readUserId() == null) {
                                subscribe.setText("+关注");
                                tv_sub.setText("+关注");
                            }else {
                                if (bean.getIsSubscribe() != null) {
                                    subscribe.setText("取消关注");
                                    tv_sub.setText("取消关注");
                                }else {
                                    subscribe.setText("+关注");
                                    tv_sub.setText("+关注");
                                }
                            }

                        }else {
                            UIHelper.ToastUtil1(oneTeacherBean.getMessage());
                        }
                    }
                });
    }



    /**
     * Pairs with the register call in onCreate so the bus no longer holds this activity after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * This runs every time the screen becomes visible, so teacher info reloads on return. page is
     * reset to 0 here, so the list is reloaded from the first page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initDataWithId();
        page = 0;
        initRewardData(page);
        // initData sets the scroll listener again on every start, and the new listener replaces
        // the previous one.
        initData();
    }
    /**
     * Delivered on the main thread. A "teacherPoint" result closes this screen. A "wxPay" result
     * reloads rewards from page 0, which is how the list refreshes after a WXPay payment, since
     * that payment's callback here is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAnyPage(AnyEventType eventType) {
        LogUtil.i("teacherPoint", eventType.getResult());
        if ("teacherPoint".equals(eventType.getResult())) {
            RewardActivity.this.finish();
        }
        if("wxPay".equals(eventType.getResult())) {
            page = 0 ;
            initRewardData(page);
        }

    }
    private void initData() {

       nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
           @Override
           public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
               // While back is visible the top bar is hidden first; the checks below can still
               // show it again during the same callback.
               if (back.getVisibility() == View.VISIBLE){
                   ll_top.setVisibility(View.GONE);
               }
               // Scrolling down shows the top bar, and returning to scrollY 0 hides it.
               if (scrollY > oldScrollY){
                   LogUtil.i("onScrollChange", "向下滑动");
                   ll_top.setVisibility(View.VISIBLE);
               }
               if (scrollY < oldScrollY){
                   LogUtil.i("onScrollChange", "向上滑动");
               }
               if (scrollY == 0){
                   LogUtil.i("onScrollChange", "顶部");
                   ll_top.setVisibility(View.GONE);
               }
               // The bottom is where scrollY equals the content height minus the viewport height;
               // for example, content 3000 and viewport 1200 put the bottom at 1800. Every
               // callback at that position increments page and requests the next page, so repeated
               // events there request successive pages.
               if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                   LogUtil.i("onScrollChange", "底部");
                   page++;
                   initRewardData(page);
               }

           }
       });
    }
    /**
     * Needs the map built in onClick. On success it sets both labels back to the follow text,
     * lowers subNumber by one and posts a sticky event with tid "subNumber".
     */
    private void RemoveSubscribe() {
        ApiManager.getService().removeSubScribe(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if(infoBean.getError() == 0) {
                            subscribe.setText("+关注");
                            tv_sub.setText("+关注");
                            subNumber = subNumber - 1;
                            subscribe_number.setText("粉丝数:"+subNumber);
                            EventBus.getDefault().postSticky(new AnyEventType().setTid("subNumber"));
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }
    /**
     * Mirror of RemoveSubscribe: on success it shows the unfollow label on both views, raises
     * subNumber by one and posts the same sticky "subNumber" event.
     */
    private void AddSubscribe() {
        ApiManager.getService().addSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if(infoBean.getError() == 0) {
                            subscribe.setText("取消关注");
                            tv_sub.setText("取消关注");
                            subNumber = subNumber + 1;
                            subscribe_number.setText("粉丝数:"+subNumber);
                            EventBus.getDefault().postSticky(new AnyEventType().setTid("subNumber"));

                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.subscribe:
            case R.id.sub:
                // Taps that NoDoubleClickUtils reports as double clicks are ignored, and no
                // request is sent for them.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    map = new HashMap<String, String>();
                    map.put("type", "teacher");
                    // The teacher id is known once the teacher info request has succeeded. The map
                    // is built before the login check and is read later by AddSubscribe and
                    // RemoveSubscribe.
                    if (bean != null) {
                        map.put("teacherId",bean.getUserId());
                    }
                    // A logged-out user is sent to UserCenterActivity with type 1 instead of
                    // triggering a follow request.
                    if (UserUtils.readUserId() == null) {
                        Intent userintent = new Intent(RewardActivity.this, UserCenterActivity.class);
                        userintent.putExtra("type",1);
                        startActivity(userintent);
                    } else if (bean != null) {
                        // The current label decides the direction, so it must reflect the state
                        // set by initDataWithId or by the last successful request.
                        if (subscribe.getText().toString().equals("取消关注")) {
                            RemoveSubscribe();
                        }else {
                            AddSubscribe();
                        }
                    }
                }
                break;
            case R.id.tv_reward:
                ShowSelectPay();
                break;

            case R.id.iv_teacher_open_vip:
                if (UserUtils.readUserId() == null) {
                    Intent userintent = new Intent(this, UserCenterActivity.class);
                    userintent.putExtra("type",1);
                    startActivity(userintent);
                }else {
                    // A stored phone number of "0" sends the user to BindPhoneActivity first; the
                    // monthly screen also needs bean, for the teacher's user id in its url and
                    // extras.
                    if ("0".equals(UserUtils.readPhoneNumber())){
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        startActivity(intent);
                    }else if (bean != null) {
                        Intent intent = new Intent(this, PayMonthActivity.class);
                        intent.putExtra("url", "http://www.stockapp.example/h5/notice/paymonth?teacherId=" + bean.getUserId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", bean.getUserId());
                        startActivity(intent);
                    }
                }
                break;
            // Logged-out users get the login screen with type 1, others get OnlineSerVerActivity;
            // either way exactly one activity is started.
            case R.id.iv_teacher_open_online:
                Intent intent = null;
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type",1);
                } else {
                    intent = new Intent(this, OnlineSerVerActivity.class);
                }
                startActivity(intent);
                break;
        }
    }
    /**
     * The current payment popup; itemsOnClick dismisses it and reads its fields, so ShowSelectPay
     * must have run before any of its buttons fire.
     */
    SelectPay menuWindow; //自定义的弹出框类
    /**
     * Trimmed amount text that the tv_pay button reads from the popup.
     */
    String moneypay;
    /**
     * Payment method chosen in the popup, where 0 means the aliPay path and 1 means the wxPay
     * path.
     */
    int paytype;
    /**
     * Builds a new popup on every tap and points etrmb at that popup's amount field, which the
     * ali_pay and wechatpay buttons read. The popup is shown at the bottom centre of
     * rl_isShow_pay.
     */
    private void ShowSelectPay() {
        menuWindow = new SelectPay(RewardActivity.this, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        //显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置布局底部居中显示
        LogUtil.i("haha", "aaafaf");
    }
    /**
     * Shared handler for the popup's buttons; it dismisses the popup before acting, so each tap
     * ends the popup whatever the result.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    // The amount comes straight from etrmb without an empty check; the payment
                    // result is passed to handleAliPayResult.
                    AliPayUtil.payContent2("aliPay",etrmb.getText().toString(),id,RewardActivity.this,(Boolean result) -> {
                        handleAliPayResult(result);
                    });
                    break;
                case R.id.wechatpay:
                    // Sets the static WXUtils.id to this reward target before starting the
                    // payment; the callback passed here does nothing.
                    WXUtils.id = id;
                    WXPay.payContent(id,"wxPay",etrmb.getText().toString(),RewardActivity.this,(Boolean wxresult) -> {
                    });
                    break;
                case R.id.tv_pay:
                    // Trimming means whitespace-only input counts as empty and only shows a toast.
                    // A paytype other than 0 or 1 falls through without starting any payment.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // paytype 0: alipay, 1: wxpay
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    }else {
                        switch (paytype) {
                            case 0:
                                AliPayUtil.payContent2("aliPay",moneypay,id,RewardActivity.this,(Boolean result) -> {
                                    handleAliPayResult(result);
                                });
                                break;
                            case 1:
                                WXUtils.id = id;
                                WXPay.payContent(id,"wxPay",moneypay,RewardActivity.this,(Boolean wxresult) -> {
                                });
                                break;
                        }
                    }
                    break;
            }
        }

    };
    /**
     * On success it shows a toast and reloads rewards from page 0 so the new reward appears; on
     * failure it only shows a toast.
     */
    public void handleAliPayResult(boolean result) {
        if(result) {
            UIHelper.ToastUtil("支付成功");
            page = 0;
            initRewardData(page);
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    //虚拟币支付
    SelectVirtualPay virtualpay;
    /**
     * Cached by Showvirtualpay after its popup is shown.
     */
    InputMethodManager imm;
    /**
     * Amount field of the latest SelectPay popup, set in ShowSelectPay.
     */
    EditText etrmb;
    private View.OnClickListener itemvirtualpayOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }

    };

    /**
     * Login-gated entry to the virtual-coin popup: logged-out users get UserCenterActivity with
     * type 1, and others get Showvirtualpay for the current id.
     */
    private void virtualpay() {
        if (UserUtils.readUserId() == null) {
            Intent userintent = new Intent(this, UserCenterActivity.class);
            userintent.putExtra("type",1);
            startActivity(userintent);
        }else {
            Showvirtualpay(id);
        }
    }
    /**
     * Builds a SelectVirtualPay popup for the given id and shows it at the bottom centre of
     * rl_isShow_pay, then stores the input method manager in imm.
     */
    private void Showvirtualpay(String id) {
        virtualpay = new SelectVirtualPay(RewardActivity.this,itemvirtualpayOnClick,id);
        //显示窗口
        virtualpay.showAtLocation((View) this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置布局底部居中显示
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Replaced by initRewardData on every non-empty reward result.
     */
    RewardAdapter adapter;
    /**
     * Reward target id from the intent's "id" extra, used by the reward list request and by both
     * payment paths.
     */
    String id;
}
