package com.zaltetor.topmaster.ui.home.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only from code (tabs, navigation), never by swiping.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false from both touch hooks stops swiping, while taps still reach the page views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * setCurrentItem(item, true) is not overridden and still animates.
     */
    @Override
    public void setCurrentItem(int item) {
        // Tabs switch without the sliding animation.
        super.setCurrentItem(item, false);
    }
}
