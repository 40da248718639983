/*
 * Connects FiveSpeedFragment's listView field to the ExpandListView with id lv_minute_five inside
 * the given root view, and drops that reference again on unbind.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ExpandListView;

public class FiveSpeedFragment_ViewBinding implements Unbinder {
  private FiveSpeedFragment target;

  @UiThread
  public FiveSpeedFragment_ViewBinding(FiveSpeedFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not an ExpandListView, so a layout without this id
    // fails here instead of later.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_minute_five, "field 'listView'", ExpandListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveSpeedFragment target = this.target;
    // Only one unbind is allowed, because target is nulled on the first call and a second call
    // finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
