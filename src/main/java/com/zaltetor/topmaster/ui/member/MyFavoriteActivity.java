/*
 * Shows the user's favorites as three fixed tabs above a ViewPager of three fragments kept in the
 * same order as the titles. The live favorites page, a ViewPointFragment given type "point" and a
 * HotPointFragment given type "hot" are passed with the titles to ViewPagerAdapter, and the tab
 * strip is linked to the pager. Tapping a tab moves the pager, and the back image closes the
 * screen.
 */
package com.zaltetor.topmaster.ui.member;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.HotPoint.HotPointFragment;
import com.zaltetor.topmaster.ui.ViewPoint.ViewPointFragment;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.home.ViewPagerAdapter;
import com.zaltetor.topmaster.ui.member.collectFragment.Collect_dynamicFragment;
import com.zaltetor.topmaster.ui.member.collectFragment.Collect_liveFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {


    @BindView(R.id.tab_layou)
    TabLayout tablayout;

    @BindView(R.id.view_pager)
    ViewPager viewpager;

    @BindView(R.id.back)
    ImageView img_back;


    ViewPagerAdapter viewpageradapter;

    /**
     * Order matches the fragments list built in initView: live, then point, then hot.
     */
    private String[] titles = {"直播", "内参", "要闻"};

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initView() {

        // Fixed mode spreads the three tabs across the strip instead of letting them scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(0);


        for (String tab : titles) {

            tablayout.addTab(tablayout.newTab().setText(tab));
        }

        //这里有三个fragment，分别是直播，内参，和要闻fragment

        Collect_liveFragment collect_liveFragment = new Collect_liveFragment(); //直播fragment

        ViewPointFragment viewPointFragment = new ViewPointFragment();  //内参fragment

        // Each fragment gets its own bundle because each carries a different "type" value.
        Bundle bundle = new Bundle();
        bundle.putString("type", "point");
        viewPointFragment.setArguments(bundle);

        HotPointFragment hotPointFragment = new HotPointFragment();   //要闻

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "hot");
        hotPointFragment.setArguments(bundle1);


        Collect_dynamicFragment collect_dynamicFragment = new Collect_dynamicFragment();


        fragments.add(collect_liveFragment);
        fragments.add(viewPointFragment);
        fragments.add(hotPointFragment);

        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);

        viewpager.setAdapter(viewpageradapter);

        tablayout.setupWithViewPager(viewpager);

        // Registered after the pager link, so this listener runs alongside the selection handling
        // set up above.
        tablayout.addOnTabSelectedListener(this);

        img_back.setOnClickListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {

        // Only img_back is given this listener, so only the back case does anything.
        switch (v.getId()){


            case R.id.back:

                finish();

                break;



            default:

                break;

        }

    }

}
