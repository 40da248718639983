/*
 * Binds the list and refresh layout of a RewardRanklistAll to its fields through Butter Knife.
 * unbind sets both fields back to null so the views aren't held after the screen is gone.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

public class RewardRanklistAll_ViewBinding implements Unbinder {
  private RewardRanklistAll target;

  @UiThread
  public RewardRanklistAll_ViewBinding(RewardRanklistAll target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRanklistAll_ViewBinding(RewardRanklistAll target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws at once rather than
    // leaving a null field.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRanklistAll target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refreshLayout = null;
  }
}
