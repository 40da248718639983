/*
 * Butter Knife Unbinder that binds the list and the SmartRefreshLayout of the live-collection
 * fragment, throwing on a missing or mistyped id. unbind nulls both fields and throws if called
 * twice.
 */
package com.zaltetor.topmaster.ui.member.collectFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

public class Collect_liveFragment_ViewBinding implements Unbinder {
  private Collect_liveFragment target;

  @UiThread
  public Collect_liveFragment_ViewBinding(Collect_liveFragment target, View source) {
    this.target = target;

    // The list uses the lv_more_teacher id, so the fragment's layout must contain a ListView with
    // that id.
    target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Collect_liveFragment target = this.target;
    // Target is cleared first, so a repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._listViewMoreTeacher = null;
    target.refreshLayout = null;
  }
}
