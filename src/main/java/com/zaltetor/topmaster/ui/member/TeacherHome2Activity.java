/*
 * Runs the teacher home screen. initView reads teacherId, builds the three tab fragments with it,
 * wires the clicks and the scroll listener, and then starts the teacher-info and announcement
 * requests. The info reply stores the OneTeacherBean, picks the starting tab, fills the header and
 * sets the follow button label. That label later decides whether a tap unfollows or follows.
 * subNumber holds the follower count on screen and is changed locally after each successful follow
 * change, while the VIP and online-service taps first send signed-out users to UserCenterActivity.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment2;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.home.SelectViewPager;
import com.zaltetor.topmaster.ui.home.bean.SelectBean;
import com.zaltetor.topmaster.ui.home.fragmentgroup.AnnouncementSelectFragment;
import com.zaltetor.topmaster.ui.question.TeacherQuestion2Fragment;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.MyNoteScrollView;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Another version of the teacher home page (open VIP and online service as icon buttons, no
 * pull-to-refresh): profile header, announcements, follow, and the three tabs live / 内参 / Q&A.
 * Extras are the same as TeacherHomeActivity's: teacherId, ask="question".
 */
public class TeacherHome2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.username)
    TextView teacherName;
    @BindView(R.id.image_teacher_icon)
    ImageView icon;
    @BindView(R.id.text_teacher_certificateCode)
    TextView certNum;
    @BindView(R.id.tv_teacher_name)
    TextView teacherRealName;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.subscribe)
    TextView subscribe;
    @BindView(R.id.nestedScrollView)
    MyNoteScrollView nestedScrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_teacher_subscribe_number)
    TextView subscribe_number;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.viewpager)
    ViewPager gonggaoviewpager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_teacher_open_vip)
    ImageView iv_teacher_open_vip;
    @BindView(R.id.iv_teacher_open_online)
    ImageView iv_teacher_open_online;

    /**
     * Read from the intent once in initView, then passed to every tab, every announcement page and
     * every request.
     */
    private String teacherId;
    /**
     * Null until the teacher-info reply succeeds; only that reply's handler reads it.
     */
    private OneTeacherBean bean;
    /**
     * The follower count shown on screen. It is set from heat on load and moves by one after each
     * successful follow or unfollow.
     */
    private int subNumber;
    /**
     * Kept in a fixed order (live, 内参, Q&A) matching tab positions 0 to 2, which showTab uses as
     * indexes.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home;
    }

    @Override
    protected void initView() {
        teacherId = getIntent().getStringExtra("teacherId");
        introduction.setSelected(true);

        Bundle liveBundle = new Bundle();
        liveBundle.putString("teacherId", teacherId);
        TeacherLive2Fragment live = new TeacherLive2Fragment();
        live.setArguments(liveBundle);
        // The 内参 and Q&A fragments share one Bundle holding teacherId and flag teacher. The live
        // fragment gets its own Bundle with teacherId only.
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("flag", "teacher");
        ViewPointFragment2 point = new ViewPointFragment2();
        point.setArguments(bundle);
        TeacherQuestion2Fragment ask = new TeacherQuestion2Fragment();
        ask.setArguments(bundle);
        tabFragments.add(live);
        tabFragments.add(point);
        tabFragments.add(ask);

        // Tabs are added in the same order as tabFragments, so each tab's position points to the
        // right fragment.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addTab(tabLayout.newTab().setText("直播"));
        tabLayout.addTab(tabLayout.newTab().setText("内参"));
        tabLayout.addTab(tabLayout.newTab().setText("问答"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection replaces the frame content with the fragment at that position;
                // reselecting a tab does nothing.
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Once scrolled off the top, show the floating title bar
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> ll_top.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE));

        back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        subscribe.setOnClickListener(this);
        iv_teacher_open_vip.setOnClickListener(this);
        iv_teacher_open_online.setOnClickListener(this);

        // Both requests start together and are handled independently, so the header and the
        // announcements can fill in either order.
        getTeacherInfo();
        getAnnouncements();
    }

    private void showTab(int position) {
        // replace removes whatever tab was shown before, so frameLayout holds at most one tab
        // fragment. The same instances from tabFragments are reused each time, not recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, tabFragments.get(position))
                .commit();
    }

    private void getTeacherInfo() {
        ApiManager.getService().getTeacherInfo(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<OneTeacherBean>() {
                    @Override
                    public void onSuccess(OneTeacherBean oneTeacherBean) {
                        // On an error reply, the message is shown as a toast and the handler
                        // stops. bean stays null, no tab is shown and the header is left
                        // untouched.
                        if (oneTeacherBean.getError() != 0) {
                            UIHelper.ToastUtil1(oneTeacherBean.getMessage());
                            return;
                        }
                        bean = oneTeacherBean;
                        // The starting tab is chosen only here, after the info arrives. An ask
                        // extra of question selects and shows Q&A at index 2; anything else shows
                        // live at index 0.
                        if ("question".equals(getIntent().getStringExtra("ask"))) {
                            tabLayout.getTabAt(2).select();
                            showTab(2);
                        } else {
                            showTab(0);
                        }
                        teacherName.setText(bean.getUserName());
                        certNum.setText("执业编号:" + bean.getCertNum());
                        teacherRealName.setText("姓名:" + bean.getRealName());
                        // heat arrives as text. A value of 12 sets subNumber to 12, while null or
                        // 1.2k throws NumberFormatException and falls back to 0.
                        try {
                            subNumber = Integer.parseInt(bean.getHeat());
                        } catch (NumberFormatException e) {
                            subNumber = 0;
                        }
                        subscribe_number.setText(subNumber + " 关注");
                        introduction.setText(bean.getIntroduction());
                        // The icon path from the reply is appended to a fixed host address to form
                        // the image URL.
                        GlideUtils.loadImage(TeacherHome2Activity.this, "http://www.app-host.example/" + bean.getUserIcon(), icon);
                        // Shows unfollow only when a user is signed in and the reply's isSubscribe
                        // is non-null. changeSubscribe later reads the label set here to choose
                        // its request.
                        boolean followed = UserUtils.readUserId() != null && bean.getIsSubscribe() != null;
                        subscribe.setText(followed ? "取消关注" : "+关注");
                    }
                });
    }

    private void getAnnouncements() {
        ApiManager.getService().getannouncementselectdata(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SelectBean>() {
                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        // At most three announcements are shown. An error reply or a null list
                        // gives 0 and hides the pager, and a list of 5 gives 3 pages.
                        int size = selectBean.getError() == 0 && selectBean.getMessage() != null
                                ? Math.min(selectBean.getMessage().size(), 3) : 0;
                        if (size == 0) {
                            gonggaoviewpager.setVisibility(View.GONE);
                            return;
                        }
                        // AnnouncementSelectFragment picks which announcement by type one/two/three
                        String[] types = {"one", "two", "three"};
                        List<Fragment> pages = new ArrayList<>();
                        // types has three entries, so capping size at 3 keeps types[i] in range.
                        // Page i gets types[i] as its type, plus teacherId.
                        for (int i = 0; i < size; i++) {
                            AnnouncementSelectFragment page = new AnnouncementSelectFragment();
                            Bundle args = new Bundle();
                            args.putString("type", types[i]);
                            args.putString("teacherId", teacherId);
                            page.setArguments(args);
                            pages.add(page);
                        }
                        gonggaoviewpager.setVisibility(View.VISIBLE);
                        gonggaoviewpager.setAdapter(new SelectViewPager(getSupportFragmentManager(), pages));
                    }
                });
    }

    private void changeSubscribe() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "teacher");
        map.put("teacherId", teacherId);
        // The current button label is the follow state: 取消关注 means followed, so the tap removes
        // the subscription, and any other label adds one. Both requests send the same map of type
        // teacher and teacherId.
        final boolean remove = "取消关注".equals(subscribe.getText().toString());
        (remove ? ApiManager.getService().removeSubScribe(map) : ApiManager.getService().addSubScribe(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // The count changes only after the server reports success: 10 becomes
                            // 9 on unfollow or 11 on follow, and the label flips to match.
                            subNumber += remove ? -1 : 1;
                            subscribe.setText(remove ? "+关注" : "取消关注");
                            subscribe_number.setText(subNumber + " 关注");
                            // Posted as sticky, so a subscriber that registers later still
                            // receives the subNumber event.
                            EventBus.getDefault().postSticky(new AnyEventType().setTid("subNumber"));
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns true when no user is signed in, after opening UserCenterActivity with type 1;
     * callers skip their action when it returns true.
     */
    private boolean loginFirst() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Either back control closes the screen.
            case R.id.back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.subscribe:
                // The double-tap check runs first. changeSubscribe runs only for a tap that passes
                // it while a user is signed in.
                if (!NoDoubleClickUtils.isDoubleClick() && !loginFirst()) {
                    changeSubscribe();
                }
                break;
            case R.id.iv_teacher_open_vip:
                if (!loginFirst()) {
                    // A stored phone number of "0" sends the user to BindPhoneActivity instead of
                    // the monthly-package page.
                    if ("0".equals(UserUtils.readPhoneNumber())) {
                        startActivity(new Intent(this, BindPhoneActivity.class));
                    } else {
                        Intent intent = new Intent(this, PayMonthActivity.class);
                        // The package page gets an address with teacherId in its query, a title,
                        // and teacherId again as a separate extra.
                        intent.putExtra("url", "http://www.app-host.example/h5/notice/paymonth?teacherId=" + teacherId);
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", teacherId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_teacher_open_online:
                if (!loginFirst()) {
                    startActivity(new Intent(this, OnlineSerVerActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
