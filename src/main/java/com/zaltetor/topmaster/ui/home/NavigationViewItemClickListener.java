/*
 * Turns bottom navigation selections into ViewPager page changes. The four known menu ids map to
 * pages 0 through 3, and any other id falls back to page 0. The method returns true every time, so
 * the tapped item is shown as selected.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.zaltetor.topmaster.R;

public class NavigationViewItemClickListener implements BottomNavigationView.OnNavigationItemSelectedListener{
    private ViewPager viewPager;

    public NavigationViewItemClickListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        int postion = 0;
        switch (item.getItemId()) {
            case R.id.home:
                postion = 0;
                break;
            case R.id.home_neican:
                postion = 1;
                break;
            case R.id.home_news:
                postion = 2;
                break;
            case R.id.my:
                postion = 3;
                break;
            default:
                break;
        }
        // With the default position of 0, an unlisted menu id also shows the first page.
        viewPager.setCurrentItem(postion);
        return true;
    }
}
