/*
 * Fills the fragment's refreshLayout and _listView from the given root view; each lookup throws if
 * the view is missing or has another type. unbind nulls both fields so the fragment stops holding
 * the views.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

/**
 * Binds the views of QuestionFragment by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target._listView = Utils.findRequiredViewAsType(source, R.id.list_ask, "field '_listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target._listView = null;
  }
}
