/*
 * Connects TransDetailsFragment's list and swipe-refresh layout to views found by id in the
 * inflated layout, and nulls them in unbind.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ExpandListView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

public class TransDetailsFragment_ViewBinding implements Unbinder {
  private TransDetailsFragment target;

  @UiThread
  public TransDetailsFragment_ViewBinding(TransDetailsFragment target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, if its id is missing or the view is not of the
    // requested type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_minute_details, "field 'listView'", ExpandListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_tans_details, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransDetailsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
