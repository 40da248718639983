/*
 * Connects a MoreTeacherActivity to its layout through Butter Knife. The constructor looks up the
 * toolbar, the list and the refresh layout, stores them in the activity's fields, and wires a
 * click on the back row to target.back(). unbind reverses each of these steps.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class MoreTeacherActivity_ViewBinding implements Unbinder {
  private MoreTeacherActivity target;

  private View view_rl_back;

  @UiThread
  public MoreTeacherActivity_ViewBinding(MoreTeacherActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTeacherActivity_ViewBinding(final MoreTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is also kept in view_rl_back so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view_rl_back = view;
    // DebouncingOnClickListener ignores a tap that arrives right after one already handled, which
    // keeps back() from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTeacherActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target._listViewMoreTeacher = null;
    target.refreshLayout = null;

    view_rl_back.setOnClickListener(null);
    view_rl_back = null;
  }
}
