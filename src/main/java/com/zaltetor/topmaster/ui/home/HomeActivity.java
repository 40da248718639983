package com.zaltetor.topmaster.ui.home;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.HotPoint.HotPointFragment;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.home.View.NoScrollViewPager;
import com.zaltetor.topmaster.ui.home.bean.UnreadMessageBean;
import com.zaltetor.topmaster.ui.member.UserCenterFragment;
import com.zaltetor.topmaster.utils.RxJavaUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a bottom navigation over four pages, 首页 (home feed), 内参 (viewpoints), 要闻 (hot
 * news) and 我的 (user centre). The root view rl_isShow_pay is where the pages' pay and share
 * popups are anchored.
 */
public class HomeActivity extends AppCompatActivity {
    private static final String[] TITLES = {"首页", "内参", "要闻", "我的"};

    private NoScrollViewPager viewPager;
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = (NoScrollViewPager) findViewById(R.id.home_viewpager);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragmentBase3());
        fragments.add(new ViewPointFragment());
        fragments.add(new HotPointFragment());
        fragments.add(new UserCenterFragment());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        // All four pages stay alive, so switching tabs keeps their state and scroll position.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        navigation.setOnNavigationItemSelectedListener(new NavigationViewItemClickListener(viewPager));

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnreadMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the unread counts that the message centre shows; only a logged-in user has any.
     */
    private void getUnreadMessage() {
        if (UserUtils.readUserId() == null) {
            return;
        }
        RxJavaUtils.getFlowable(ApiManager.getService().getunreadmessage())
                .subscribe(new NetSubscriber<UnreadMessageBean>() {
                    @Override
                    protected void onSuccess(UnreadMessageBean bean) {
                        if (bean.getError() == 0 && bean.getRows() != null) {
                            UserUtils.setcomNum(toCount(bean.getRows().getComNum()));
                            UserUtils.setmemNum(toCount(bean.getRows().getMemNum()));
                            UserUtils.setnotNum(toCount(bean.getRows().getNotiNum()));
                        }
                    }
                });
    }

    private static int toCount(String num) {
        try {
            return num == null ? 0 : Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The settings screen asks for the home page ("openHot") before it opens the font size popup
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType eventType) {
        if ("openHot".equals(eventType.getResult())) {
            navigation.setSelectedItemId(R.id.home);
        }
    }
}
