/*
 * Connects OperationOldFragment's main list, top list and refresh layout fields to the views with
 * matching ids, and clears them again on unbind.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

public class OperationOldFragment_ViewBinding implements Unbinder {
  private OperationOldFragment target;

  @UiThread
  public OperationOldFragment_ViewBinding(OperationOldFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.operationListView = Utils.findRequiredViewAsType(source, R.id.operation_recyclerView, "field 'operationListView'", RecyclerView.class);
    target.operationListViewTop = Utils.findRequiredViewAsType(source, R.id.operation_listView_top, "field 'operationListViewTop'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationOldFragment target = this.target;
    // Calling unbind twice throws. target is cleared first, so each field is nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationListView = null;
    target.operationListViewTop = null;
    target.refreshLayout = null;
  }
}
