/*
 * Fills the fragment's tv_copy and tv_wx fields from the inflated view and nulls them in unbind.
 * The fragment's webView is not handled here because the fragment finds it itself.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class OnlineServerFragment_ViewBinding implements Unbinder {
  private OnlineServerFragment target;

  @UiThread
  public OnlineServerFragment_ViewBinding(OnlineServerFragment target, View source) {
    this.target = target;

    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServerFragment target = this.target;
    // The stored target works as the bound flag, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_copy = null;
    target.tv_wx = null;
  }
}
