/*
 * Binds the four views of TeacherDetails by id. The one-argument constructor searches the activity
 * window's decor view. The two-argument one looks up each required view under source and stores it
 * in the activity's field. unbind clears those fields and can run only once.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.home.View.NoScrollViewPager;

public class TeacherDetails_ViewBinding implements Unbinder {
  private TeacherDetails target;

  @UiThread
  public TeacherDetails_ViewBinding(TeacherDetails target) {
    // Using the decor view as root lets the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetails_ViewBinding(TeacherDetails target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout needs all four ids.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layou, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", NoScrollViewPager.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetails target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.tablayout = null;
    target.viewpager = null;
    target.toolBarView = null;
    target.refreshLayout = null;
  }
}
