/*
 * Shows the user's purchases as five swipeable pages under a scrollable tab strip, all inside one
 * pull-to-refresh layout. initView builds the tabs and the fragment list in matching order, hands
 * both to ViewPagerAdapter and links the tab strip to the pager, then configures the refresh
 * layout. A pull down posts an AnyEventType with result "updown" and a pull up posts "uptop" on
 * the default EventBus, so one refresh layout serves every page and each subscribing fragment
 * decides what to reload. Whether the gesture is finished here depends on static flags read from
 * the five fragment classes.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.home.ViewPagerAdapter;
import com.zaltetor.topmaster.ui.member.BuyFragment.BuyoutAskFragment;
import com.zaltetor.topmaster.ui.member.BuyFragment.BuyoutQuestionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的购买记录
 */
public class MyBuyActivity extends BaseActivity implements  TabLayout.OnTabSelectedListener, View.OnClickListener{

    /**
     * MyBuyActivity_ViewBinding fills these four fields and throws if any of their ids is missing
     * from the layout or has another view type.
     */
    @BindView(R.id.back)
    RelativeLayout img_back;
    @BindView(R.id.tab_layou)
    TabLayout tablayout;

    @BindView(R.id.view_pager)
    ViewPager viewpager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ViewPagerAdapter viewpageradapter;

    /**
     * The fragments are added in initView in this same order, from the purchase records to the
     * asked questions, so adding a tab means adding to both.
     */
    private String[] titles = { "购买记录","已购直播","已购内参","已购问答","我的提问"};

    private List<Fragment> fragments = new ArrayList<>();;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybuy;
    }

    @Override
    protected void initView() {

        // Scrollable mode lets the five titles keep their natural width instead of being squeezed
        // into the screen width.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for(String tab : titles){
            tablayout.addTab(tablayout.newTab().setText(tab));
        }

        tablayout.addOnTabSelectedListener(this);

        img_back.setOnClickListener(this);

        MyBuyMsgFragment myBuyMsgFragment =new MyBuyMsgFragment();

        fragments.add(myBuyMsgFragment);

        BuyLiveFragment liveFragment =new BuyLiveFragment();
        fragments.add(liveFragment);

        BuyoutInternalMsgFragment buyoutInternalMsgFragment=new BuyoutInternalMsgFragment();
        fragments.add(buyoutInternalMsgFragment);

        BuyoutAskFragment buyoutAskFragment = new BuyoutAskFragment();

        fragments.add(buyoutAskFragment);

        BuyoutQuestionFragment buyoutQuestionFragment =new BuyoutQuestionFragment();

        fragments.add(buyoutQuestionFragment);


        // The titles and the fragment list are passed together with the support FragmentManager,
        // so their lengths and order stay in step.
        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);

        viewpager.setAdapter(viewpageradapter);

        // Linking is done after setAdapter so that tab taps and page swipes follow each other.
        tablayout.setupWithViewPager(viewpager);

        initrefresh();

    }

    private void initrefresh() {

        // Load-more is not offered while the content does not fill the screen, and it is not
        // started automatically at the bottom, only by a pull up; nested scrolling lets the pages'
        // lists scroll inside the layout.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A rate of 0.5 means pulling half the header's height is enough to start a refresh.
        refreshLayout.setHeaderTriggerRate(0.5f);

        // Ends any running refresh with a failed result before the listeners are attached.
        refreshLayout.finishRefresh(false);
        // The gesture is closed as successful only when at least one fragment class reports its
        // flag set; the event is posted either way, and MyBuyMsgFragment, for example, answers
        // "updown" by going back to page 0 and reloading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                //获取原生的刷新状态

                if(MyBuyMsgFragment.getIsing()||BuyLiveFragment.getIsing()||BuyoutInternalMsgFragment.getIsing()
                        ||BuyoutAskFragment.getIsing()||BuyoutQuestionFragment.getIsing())
                        refreshLayout.finishRefresh(true);

                EventBus.getDefault().post(new AnyEventType().setResult("updown"));

            }
        });

        // Mirrors the refresh path: with any flag set, load-more is finished at once, and "uptop"
        // tells subscribers such as MyBuyMsgFragment to add one to their page and fetch it.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                //获取原生的刷新状态

                if(MyBuyMsgFragment.getIsing()||BuyLiveFragment.getIsing()||BuyoutInternalMsgFragment.getIsing()
                        ||BuyoutAskFragment.getIsing()||BuyoutQuestionFragment.getIsing())
                 refreshLayout.finishLoadmore(true);

                EventBus.getDefault().post(new AnyEventType().setResult("uptop"));


            }
        });






    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tab positions map straight to page indexes, so a tapped tab selects the same-numbered
        // fragment.
        viewpager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Only img_back is given this listener, so the default case does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.back:

                finish();

                break;


            default:

                break;


        }

    }
}
