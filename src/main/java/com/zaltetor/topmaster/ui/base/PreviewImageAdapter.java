/*
 * Gives a fragment-based pager one page per fragment in the list it receives. The list is stored,
 * not copied, so its size when getCount runs sets the page count.
 */
package com.zaltetor.topmaster.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One preview page per image fragment.
 */
public class PreviewImageAdapter extends FragmentStatePagerAdapter {
    private List<ImageBaseFragment> fragments;

    public PreviewImageAdapter(FragmentManager fm, List<ImageBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check, so position must be below getCount().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }
}
