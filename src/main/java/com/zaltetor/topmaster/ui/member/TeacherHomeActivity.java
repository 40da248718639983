/*
 * Shows one teacher's profile page. The header comes from a teacher-info request, an announcement
 * pager from a second request, and a tab strip swaps live, viewpoint and question fragments into
 * one frame. initView first reads the intent extras, then builds the three fragments with the
 * teacher id in their arguments, then starts the requests, whose replies are applied on the main
 * thread. Pull-to-refresh and load-more are not loaded here; they are broadcast over EventBus with
 * the current tab type. Follow state is kept in the button label and subNumber, and the public
 * getters read bean, which is set only after the teacher-info request succeeds.
 */
package com.zaltetor.topmaster.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment2;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.home.SelectViewPager;
import com.zaltetor.topmaster.ui.home.bean.SelectBean;
import com.zaltetor.topmaster.ui.home.fragmentgroup.AnnouncementSelectFragment;
import com.zaltetor.topmaster.ui.member.TeacherAdapter.TeacherInfoLiveAdapter;
import com.zaltetor.topmaster.ui.question.QuestionPlazaActivity;
import com.zaltetor.topmaster.ui.question.TeacherQuestion2Fragment;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.subscribe)
    TextView subscribe;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.username)
    TextView teacherName;
    @BindView(R.id.image_teacher_icon)
    ImageView icon;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_teacher_open_vip)
    LinearLayout iv_teacher_open_vip;
    @BindView(R.id.iv_teacher_open_online)
    TextView iv_teacher_open_online;
    @BindView(R.id.text_teacher_certificateCode)
    TextView certNum;
    @BindView(R.id.tv_teacher_name)
    TextView teacherRealName;
    @BindView(R.id.tv_teacher_subscribe_number)
    TextView subscribe_number;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.sub)
    TextView tv_sub;
    @BindView(R.id.viewpager)
    ViewPager gongGaoViewPager;
    @BindView(R.id.introduction)
    TextView introduction;
    private FrameLayout frameLayout;
    /**
     * Tab tags and the values held in type; the current type also travels with each load-more
     * event.
     */
    private static final int LIVE = 0;
    private static final int OPERATION = 1;
    private static final int QUESTION = 2;
    private static final int TOPIC = 3;

    TabLayout.Tab tab1;
    TabLayout.Tab tab2;
    TabLayout.Tab tab3;
    private FragmentTransaction transaction;
    TeacherLive2Fragment teacherLiveFragment;
    ViewPointFragment2 viewPointFragment;
    TeacherQuestion2Fragment ask;
    /**
     * Null until getTeacherInfo succeeds with error 0; onClick checks it for null, but the getters
     * at the end do not.
     */
    OneTeacherBean bean;
    private String teacherId;
    /**
     * Rebuilt on each follow click and then read by AddSubscribe or RemoveSubscribe as the request
     * body.
     */
    HashMap<String, String> map;
    Activity activity;
    TeacherInfoLiveAdapter adapter;
    List<NewContentBean.RowsBean> list = new ArrayList<>();
    /**
     * Nothing in this class changes page, so every reply in initLiveData clears list before
     * appending.
     */
    int page = 0;

    /**
     * The tab whose fragment is in the frame. It starts from the intent extra, becomes QUESTION
     * when askType opens the question tab, and is reset on each tab selection.
     */
    private int type = LIVE;
    private String askType;
    /**
     * Parsed from the teacher's heat value and then adjusted by one locally after each successful
     * follow or unfollow, without refetching.
     */
    private int subNumber;

    private List<SelectBean.MessageBean> selectList = new ArrayList<>();
    SelectViewPager selectViewPageradapter;
    private AnnouncementSelectFragment announcementselectFragment1;
    private AnnouncementSelectFragment announcementselectFragment2;
    private AnnouncementSelectFragment announcementselectFragment3;//公告栏Fragment关闭打开属性
    /**
     * Created at the end of initView. The announcement reply is delivered through the main-thread
     * scheduler after initView has returned, so the list already exists when the callback adds to
     * it.
     */
    private List<Fragment> fragmentlist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home2;
    }

    @Override
    protected void initView() {
        // EventBus registration here is paired with the unregister in onDestroy.
        activity = this;
        initrefresh();
        EventBus.getDefault().register(this);
        // A TextView must be selected for marquee scrolling to run when its layout asks for it.
        introduction.setSelected(true);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        teacherLiveFragment = new TeacherLive2Fragment();
        teacherId = getIntent().getStringExtra("teacherId");
        type = getIntent().getIntExtra("type", LIVE);
        askType = getIntent().getStringExtra("ask");


        Bundle bundleLive = new Bundle();
        bundleLive.putString("teacherId", getIntent().getStringExtra("teacherId"));
        teacherLiveFragment.setArguments(bundleLive);
        // The question and viewpoint fragments get the same Bundle object, so both see teacherId
        // and flag "teacher".
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("flag", "teacher");
        viewPointFragment = new ViewPointFragment2();
        ask = new TeacherQuestion2Fragment();
        bundle.putString("teacherId", teacherId);
        bundle.putString("flag", "teacher");
        ask.setArguments(bundle);
        viewPointFragment.setArguments(bundle);


        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tab listener parses the tag to choose the fragment.
        tabLayout.addTab(tabLayout.newTab().setText("直播").setTag(LIVE));
        // Tags are boxed Integers. The first tab added becomes selected before any listener
        // exists, so no selection callback fires for it.
        tabLayout.addTab(tabLayout.newTab().setText("内参").setTag(OPERATION));
        tabLayout.addTab(tabLayout.newTab().setText("问答").setTag(QUESTION));
        // The three requests below run at the same time and their replies may arrive in any order.
        initSelectData();// 获取公告活动
        // No fragment is placed in the frame until this reply arrives. The frame stays empty if
        // the request fails.
        initDataWithId();
        // Attaches the tab listener only after the tabs exist, which is why the first fragment is
        // placed by initDataWithId and not by a tab callback.
        initData();

        //直播接口
        initLiveData();
        back.setOnClickListener(this);

        rl_back.setOnClickListener(this);

        subscribe.setOnClickListener(this);
        iv_teacher_open_vip.setOnClickListener(this);
        iv_teacher_open_online.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Alpha ranges over 0 to 255, so 100 makes the tab background partly transparent.
        tabLayout.getBackground().setAlpha(100);
        tv_back.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        findViewById(R.id.bt_question_plaza).setOnClickListener(this);
        fragmentlist = new ArrayList<>();

    }

    private void initLiveData() {
        // With no network, the refresh header is closed as failed and no request is sent.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "live");
            map.put("page", page + "");
            map.put("authorId", teacherId);
            // Asks for page 0 of this author's live content. A reply whose error is not 0 only
            // shows a toast and leaves the refresh and load-more indicators as they are.
            ApiManager.getService().queryContent(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewContentBean>() {
                @Override
                public void onSuccess(NewContentBean newContentBean) {
                    LogUtil.i("newContentBean", newContentBean.toString());
                    if (page == 0) {
                        list.clear();
                    }

                    if (newContentBean.getError() == 0) {
                        list.addAll(newContentBean.getRows());

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);

                    } else {
                        UIHelper.ToastUtil1(newContentBean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Loading more needs a manual pull once content fills the screen. The header triggers at half
     * its height.
     */
    private void initrefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新/获取第一页数据

                boolean isinitData = TeacherLive2Fragment.getIsinitData();
                // Closes the header at once only when TeacherLive2Fragment reports its data as
                // loaded. Otherwise the header stays open after the event is posted.
                if (isinitData) {
                    refreshLayout.finishRefresh(isinitData);
                }
                // The refresh itself is requested by posting a "top" event for whichever
                // subscriber reloads the first page.
                EventBus.getDefault().post(new AnyEventType().setResult("top"));
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                boolean isinitData = TeacherLive2Fragment.getIsinitData();
                if (isinitData) {
                    refreshLayout.finishLoadmore(isinitData);
                }
                // The load-more event carries the current tab type so a subscriber can tell which
                // tab should fetch its next page.
                EventBus.getDefault().post(new AnyEventType().setResult("pageAdd").setType(type));
            }
        });
    }

    private void initDataWithId() {
         // The transaction is begun before the request and committed only inside the callback.
         transaction = getSupportFragmentManager().beginTransaction();
        ApiManager.getService().getTeacherInfo(teacherId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<OneTeacherBean>() {
            @Override
            public void onSuccess(OneTeacherBean oneTeacherBean) {
                if (oneTeacherBean.getError() == 0) {
                    bean = oneTeacherBean;
                    if ("question".equals(askType)) {
                        transaction.replace(R.id.frameLayout, ask);
                        // commitAllowingStateLoss does not throw if the reply lands after the
                        // activity saved its state, whereas a plain commit would.
                        transaction.commitAllowingStateLoss();
                        type = QUESTION;
                        // setScrollPosition only moves the indicator, so tab 0 stays the selected
                        // tab internally. Tapping it later arrives as a reselect, which
                        // onTabReselected handles by comparing against type.
                        tabLayout.setScrollPosition(2, 0, true);
                    } else {

                        transaction.replace(R.id.frameLayout, teacherLiveFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    teacherName.setText(bean.getUserName());
                    certNum.setText("执业编号:" + bean.getCertNum());
                    teacherRealName.setText("姓名:" + bean.getRealName());
                    // heat must be an integer string, or parseInt throws inside this callback.
                    subNumber = Integer.parseInt(bean.getHeat());
                    subscribe_number.setText(subNumber + " 关注");
                    introduction.setText(bean.getIntroduction());
                    GlideUtils.loadImage(TeacherHomeActivity.this, "http://www.app-host.example/" + bean.getUserIcon(), icon);
                    // Logged out gives the follow label. Logged in with a non-null isSubscribe
                    // gives the unfollow label, and null gives the follow label. onClick later
                    // reads this label to decide whether to add or remove.
                    if (UserUtils.readUserId() == null) {
                        subscribe.setText("+关注");
                        tv_sub.setText("+关注");
                    } else if (bean.getIsSubscribe() != null) {
                        subscribe.setText("取消关注");
                        tv_sub.setText("取消关注");
                    } else {
                        subscribe.setText("+关注");
                        tv_sub.setText("+关注");
                    }
                } else {
                    UIHelper.ToastUtil1(oneTeacherBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Closes this page when any poster sends a "teacherPoint" result. Every other result is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAnyPage(AnyEventType eventType) {
        LogUtil.i("teacherPoint", eventType.getResult());
        if ("teacherPoint".equals(eventType.getResult())) {
            finish();
        }
    }

    private void initData() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When back is visible the bar is hidden first, but a downward scroll in the same
                // call shows it again.
                int visibility = back.getVisibility();

                if (visibility == View.VISIBLE) {
                    ll_top.setVisibility(View.GONE);
                }
                if (scrollY > oldScrollY) {
                    LogUtil.i("onScrollChange", "向下滑动");
                    ll_top.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    LogUtil.i("onScrollChange", "向上滑动");
                }
                if (scrollY == 0) {
                    LogUtil.i("onScrollChange", "顶部");
                    ll_top.setVisibility(View.GONE);
                }

                // Bottom is reached when scrollY equals the scroll range. For example, a 2000 px
                // child in an 800 px view reaches the bottom at 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    LogUtil.i("onScrollChange", "底部");
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // For example, tag Integer 1 becomes "1" and then 1, which matches OPERATION. Each
                // branch begins a new transaction and uses plain commit.
                if (Integer.parseInt(tab.getTag().toString()) == LIVE) {
                    type = LIVE;
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, teacherLiveFragment);
                    transaction.commit();
                }
                if (OPERATION == Integer.parseInt(tab.getTag().toString())) {
                    type = OPERATION;
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, viewPointFragment);
                    transaction.commit();
                }


                if (QUESTION == Integer.parseInt(tab.getTag().toString())) {
                    type = QUESTION;
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, ask);
                    transaction.commit();
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-runs the selection only when the frame shows a different tab than the one
                // tapped. For example, after question mode set type to QUESTION, tapping the
                // internally selected tab 0 swaps in the live fragment.
                if (Integer.parseInt(tab.getTag().toString()) != type) {
                    onTabSelected(tab);
                }
            }
        });
    }

    //显示公告栏
    private void initSelectData() {
        ApiManager.getService().getannouncementselectdata(teacherId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetSubscriber<SelectBean>() {
                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        // A nonzero error or a null message list leaves the pager's visibility and
                        // adapter unchanged.
                        if (selectBean.getError() == 0 && selectBean.getMessage() != null) {
                            selectList.addAll(selectBean.getMessage());

                            // The list is appended to and never cleared, so its size counts every
                            // announcement received by this activity.
                            if (selectList.size() == 0) {
                                gongGaoViewPager.setVisibility(View.GONE);
                            } else {
                                gongGaoViewPager.setVisibility(View.VISIBLE);
                            }

                            // Pages are created only for one to three announcements. Each page
                            // receives just its position name ("one", "two", "three") and the
                            // teacher id, not the announcement itself.
                            if (selectList.size() == 1) {
                                announcementselectFragment1 = new AnnouncementSelectFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("type", "one");
                                bundle1.putString("teacherId", teacherId);
                                announcementselectFragment1.setArguments(bundle1);
                                fragmentlist.add(announcementselectFragment1);
                            }
                            if (selectList.size() == 2) {
                                // Sizes two and three start a fresh list, while size one adds to
                                // the list made in initView.
                                fragmentlist = new ArrayList<>();
                                announcementselectFragment1 = new AnnouncementSelectFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("type", "one");
                                bundle1.putString("teacherId", teacherId);
                                announcementselectFragment1.setArguments(bundle1);
                                fragmentlist.add(announcementselectFragment1);

                                announcementselectFragment2 = new AnnouncementSelectFragment();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("type", "two");
                                bundle2.putString("teacherId", teacherId);
                                announcementselectFragment2.setArguments(bundle2);
                                fragmentlist.add(announcementselectFragment2);
                            }
                            if (selectList.size() == 3) {
                                fragmentlist = new ArrayList<>();
                                announcementselectFragment1 = new AnnouncementSelectFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("type", "one");
                                bundle1.putString("teacherId", teacherId);
                                announcementselectFragment1.setArguments(bundle1);
                                fragmentlist.add(announcementselectFragment1);

                                announcementselectFragment2 = new AnnouncementSelectFragment();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("type", "two");
                                bundle2.putString("teacherId", teacherId);
                                announcementselectFragment2.setArguments(bundle2);
                                fragmentlist.add(announcementselectFragment2);

                                announcementselectFragment3 = new AnnouncementSelectFragment();
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("type", "three");
                                bundle3.putString("teacherId", teacherId);
                                announcementselectFragment3.setArguments(bundle3);
                                fragmentlist.add(announcementselectFragment3);
                            }

                            if (selectList.size() > 0) {
                                selectViewPageradapter = new SelectViewPager(getSupportFragmentManager(), fragmentlist);
                                gongGaoViewPager.setAdapter(selectViewPageradapter);
                            }
                        }
                    }
                });
    }

    private void RemoveSubscribe() {

        // Sends the map built in onClick. On success the labels switch back to follow and the
        // count drops by one.
        ApiManager.getService().removeSubScribe(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<InfoBean>() {
            @Override
            public void onSuccess(InfoBean infoBean) {
                if (infoBean.getError() == 0) {
                    subscribe.setText("+关注");
                    tv_sub.setText("+关注");
                    subNumber = subNumber - 1;
                    subscribe_number.setText("粉丝数:" + subNumber);
                    // A sticky event with tid "subNumber" lets subscribers registered later still
                    // see that the follow count changed.
                    EventBus.getDefault().postSticky(new AnyEventType().setTid("subNumber"));
                } else {
                    UIHelper.ToastUtil(infoBean.getMessage());
                }
            }
        });
    }

    private void AddSubscribe() {

        // Mirror of RemoveSubscribe. It switches the labels to unfollow and raises the local count
        // by one.
        ApiManager.getService().addSubScribe(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<InfoBean>() {
            @Override
            public void onSuccess(InfoBean infoBean) {
                if (infoBean.getError() == 0) {
                    subscribe.setText("取消关注");
                    tv_sub.setText("取消关注");
                    subNumber = subNumber + 1;
                    subscribe_number.setText("粉丝数:" + subNumber);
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
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;

            case R.id.subscribe:
            case R.id.sub:
                // Ignores a second tap in quick succession, so one press sends at most one
                // request.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    map = new HashMap<>();
                    map.put("type", "teacher");
                    if (bean != null) {
                        // The follow request uses the user id from the teacher-info reply, not the
                        // teacherId intent extra.
                        map.put("teacherId", bean.getUserId());
                    }
                    // Without a stored user id the login page opens with type 1. Otherwise a
                    // request is sent only if bean has loaded.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(this, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (bean != null) {
                        // Relies on the label set by initDataWithId or by the last follow reply to
                        // know the current state.
                        if (subscribe.getText().toString().equals("取消关注")) {
                            RemoveSubscribe();
                        } else {
                            AddSubscribe();
                        }
                    }
                }

                break;
            case R.id.iv_teacher_open_vip:
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // A logged-in user whose stored phone number is "0" is sent to bind a phone
                    // before the monthly payment page opens.
                    if ("0".equals(UserUtils.readPhoneNumber())) {
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        startActivity(intent);
                    } else if (bean != null) {
                        Intent intent = new Intent(this, PayMonthActivity.class);
                        intent.putExtra("url", "http://www.app-host.example/h5/notice/paymonth?teacherId=" + bean.getUserId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", bean.getUserId());
                        startActivity(intent);
                    }

                }
                break;
            case R.id.iv_teacher_open_online:
                Intent intent;
                // Either destination is opened, with login taking priority over the online service
                // page.
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(this, OnlineSerVerActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.bt_question_plaza:
                Intent intent1 = new Intent(this, QuestionPlazaActivity.class);
                startActivity(intent1);
                break;
        }
    }

    public String getTeacherName() {

        // bean must already be loaded. Only a null user name is replaced with an empty string.
        return bean.getUserName() != null ? bean.getUserName() : "";
    }

    public String getTeacherIcon() {
        return bean.getUserIcon();
    }

    public String getAskStatus() {
        return bean.getAskStatus();
    }

    public String getAskPrice() {
        return bean.getAskPrice();
    }

    public String getIsVip() {
        return bean.getIsVip();
    }

    /**
     * Comes from the intent extra, so unlike the bean getters it is available as soon as initView
     * has run.
     */
    public String getTeacherId() {
        return teacherId;
    }
}
