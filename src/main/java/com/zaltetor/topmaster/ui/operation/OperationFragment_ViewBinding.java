/*
 * Connects OperationFragment's list, refresh layout and label fields to the views with matching
 * ids in the inflated layout, and clears them again on unbind.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

public class OperationFragment_ViewBinding implements Unbinder {
  private OperationFragment target;

  @UiThread
  public OperationFragment_ViewBinding(OperationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has a
    // different type.
    target.operationRecyclerView = Utils.findRequiredViewAsType(source, R.id.operation_recyclerView, "field 'operationRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tv_operation_is_buy = Utils.findRequiredViewAsType(source, R.id.tv_operation_is_buy, "field 'tv_operation_is_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so each field is nulled once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationRecyclerView = null;
    target.refreshLayout = null;
    target.tv_operation_is_buy = null;
  }
}
