package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.HotPoint.HotPointFragment;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.home.View.NoScrollViewPager;
import com.zaltetor.topmaster.ui.home.bean.UnreadMessageBean;
import com.zaltetor.topmaster.ui.member.MyContentActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.member.UserCenterFragment;
import com.zaltetor.topmaster.ui.news.NewInformation;
import com.zaltetor.topmaster.ui.stockPool.StockPoolActivity;
import com.zaltetor.topmaster.utils.RxJavaUtils;
import com.zaltetor.topmaster.utils.Update;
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
    /**
     * Page titles for the pager adapter, in the same order as the fragments.
     */
    private static final String[] TITLES = {"首页", "内参", "要闻", "我的"};

    private NoScrollViewPager viewPager;
    private BottomNavigationView navigation;
    private TextView msgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = (NoScrollViewPager) findViewById(R.id.home_viewpager);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);

        // The order here is the page index order of the pager.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragmentBase3());
        fragments.add(new ViewPointFragment());
        fragments.add(new HotPointFragment());
        fragments.add(new UserCenterFragment());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        // All four pages stay alive, so switching tabs keeps their state and scroll position.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        navigation.setOnNavigationItemSelectedListener(new NavigationViewItemClickListener(viewPager));
        // Called after setContentView, since it looks up views of the layout.
        initTopBar();

        // Unregistered only in onDestroy, so events reach this activity while another screen is in
        // front, e.g. the settings screen.
        EventBus.getDefault().register(this);
        // Offers a newer version of the app at start; the dialog itself tells a forced update.
        new Update(this, flag -> { });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored counts at once, then asks the server for new ones.
        showUnreadCount();
        getUnreadMessage();
    }

    /**
     * The top bar opens the news flash, the stock pool and (after login) the message centre, whose
     * badge shows the unread total.
     */
    private void initTopBar() {
        msgCount = (TextView) findViewById(R.id.tv_msg_count);
        findViewById(R.id.tv_news_flash).setOnClickListener(v ->
                startActivity(new Intent(this, NewInformation.class)));
        findViewById(R.id.tv_live_video).setOnClickListener(v ->
                startActivity(new Intent(this, MyContentActivity.class).putExtra("type", "liveVideo")));
        findViewById(R.id.tv_stock_pool).setOnClickListener(v -> {
            Intent intent = new Intent(this, StockPoolActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("title", "股票池");
            startActivity(intent);
        });
        findViewById(R.id.tv_msg_centre).setOnClickListener(v -> {
            Intent intent = new Intent(this, MsgCentreActivity.class);
            // Without a logged-in user, UserCenterActivity opens with type 1 instead of the
            // message centre.
            if (UserUtils.readUserId() == null) {
                intent = new Intent(this, UserCenterActivity.class);
                intent.putExtra("type", 1);
            }
            startActivity(intent);
        });
    }

    private void showUnreadCount() {
        // A logged-out user never sees the badge, whatever counts are still stored.
        int total = UserUtils.readUserId() == null ? 0
                : UserUtils.getcomNum() + UserUtils.getmemNum() + UserUtils.getnotNum();
        // The text is set even when the badge is hidden.
        msgCount.setText(String.valueOf(total));
        msgCount.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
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
                        // Only error 0 with rows updates the stored counts; any other reply leaves
                        // the old ones in place.
                        if (bean.getError() == 0 && bean.getRows() != null) {
                            UserUtils.setcomNum(toCount(bean.getRows().getComNum()));
                            UserUtils.setmemNum(toCount(bean.getRows().getMemNum()));
                            UserUtils.setnotNum(toCount(bean.getRows().getNotiNum()));
                            showUnreadCount();
                        }
                    }
                });
    }

    /**
     * Counts arrive as text: null, blank or non-numeric text gives 0, and " 3 " gives 3.
     */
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
            // Setting the selected item goes through the same navigation listener as a tap, so the
            // pager moves to the home page.
            navigation.setSelectedItemId(R.id.home);
        }
    }
}
