package com.zaltetor.topmaster.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the selected-notice carousel, one fragment per notice. A new adapter is set whenever
 * the notices are reloaded, so the pages are not kept once they leave the pager.
 */
public class SelectViewPager extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public SelectViewPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so getItem is never reached with it.
        return fragments == null ? 0 : fragments.size();
    }
}
