/*
 * Shows a ranking of teachers in five scrollable tabs. Each tab is backed by a TeacherFragment
 * whose "type" argument is "", "follow", "reward", "vip" or "time", in title order. Tabs and pager
 * are linked through setupWithViewPager and onTabSelected. Pull-to-refresh and load-more load
 * nothing here: they post an AnyEventType with result "updown" or "uptop" on the default EventBus.
 * They close the spinner at once only when TeacherFragment.getIsing() returns TRUE.
 */
package com.zaltetor.topmaster.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.home.View.NoScrollViewPager;
import com.zaltetor.topmaster.ui.home.fragmentgroup.TeacherFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherDetails extends BaseActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.tab_layou)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewpager;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * titles[i] labels fragments[i]; both hold five entries in the same order, and
     * ViewPagerAdapter receives both.
     */
    private String[] titles = new String[]{"按推荐", "关注量", "打赏数", "会员数", "最新入驻"};
    private List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter viewpageradapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherdetails;
    }

    @Override
    protected void initView() {
        toolBarView.setTitle("高手排行");

        // Scrollable mode lets all five tabs keep their width instead of being squeezed into the
        // screen.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager later fills the tab row again from the pager adapter, so the
        // adapter's titles are what finally show.
        for (String tab : titles) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }

        tablayout.addOnTabSelectedListener(this);

        // Each fragment gets its own Bundle with only the type string; the first tab uses an empty
        // type.
        TeacherFragment onefragment = new TeacherFragment();
        Bundle bundleResearch = new Bundle();
        bundleResearch.putString("type", "");
        onefragment.setArguments(bundleResearch);
        fragments.add(onefragment);

        TeacherFragment twofragment = new TeacherFragment();
        Bundle twobundle = new Bundle();
        twobundle.putString("type", "follow");
        twofragment.setArguments(twobundle);
        fragments.add(twofragment);

        TeacherFragment threefragment = new TeacherFragment();
        Bundle threebundle = new Bundle();
        threebundle.putString("type", "reward");
        threefragment.setArguments(threebundle);
        fragments.add(threefragment);

        TeacherFragment fourfragment = new TeacherFragment();
        Bundle fourbundle = new Bundle();
        fourbundle.putString("type", "vip");
        fourfragment.setArguments(fourbundle);
        fragments.add(fourfragment);

        TeacherFragment fivefragment = new TeacherFragment();
        Bundle fivebundle = new Bundle();
        fivebundle.putString("type", "time");
        fivefragment.setArguments(fivebundle);
        fragments.add(fivefragment);


        // The support fragment manager holds the five fragments in list order behind the pager.
        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(viewpageradapter);
        tablayout.setupWithViewPager(viewpager);

        initRefresh();


    }

    private void initRefresh() {

        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Called once at setup, so no spinner is left running before the user pulls.
        refreshLayout.finishRefresh(false);
        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Boolean.TRUE.equals treats a null result as false; in that case this listener
                // leaves the spinner running.
                if (Boolean.TRUE.equals(TeacherFragment.getIsing())) {
                    refreshLayout.finishRefresh(true);
                }
                // The event is posted in both cases, whether or not the spinner was closed above.
                EventBus.getDefault().post(new AnyEventType().setResult("updown"));

            }
        });
        /**
         * 上拉加载
         */
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Boolean.TRUE.equals(TeacherFragment.getIsing())) {
                    refreshLayout.finishLoadmore(true);
                }
                // Load-more follows the same pattern as refresh, with the result "uptop".
                EventBus.getDefault().post(new AnyEventType().setResult("uptop"));
            }
        });
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager to the page at the same index.
        viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
