/*
 * Generated binding that looks up the four views of MyBuyActivity, stores them in its fields and
 * clears them again on unbind.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

public class MyBuyActivity_ViewBinding implements Unbinder {
    private MyBuyActivity target;

    @UiThread
    public MyBuyActivity_ViewBinding(MyBuyActivity target) {
        // The one-argument form searches the whole window, starting from the activity's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBuyActivity_ViewBinding(MyBuyActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or has another view
        // type, so the layout must keep these four ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'img_back'", RelativeLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layou, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBuyActivity target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.img_back = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
