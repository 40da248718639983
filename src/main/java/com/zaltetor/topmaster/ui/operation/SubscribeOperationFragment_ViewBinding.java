/*
 * Wires the fragment's five annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor runs when ButterKnife.bind is called; every lookup is required,
 * so a layout lacking one of these ids fails at bind time instead of leaving a null field.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class SubscribeOperationFragment_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null marks the bindings as already cleared.
   */
  private SubscribeOperationFragment target;

  @UiThread
  public SubscribeOperationFragment_ViewBinding(SubscribeOperationFragment target, View source) {
    this.target = target;

    target.tv_onePrice = Utils.findRequiredViewAsType(source, R.id.tv_one_price, "field 'tv_onePrice'", TextView.class);
    target.tv_monthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_monthPrice'", TextView.class);
    target._back = Utils.findRequiredViewAsType(source, R.id.iv_subscrible_opetation_back, "field '_back'", ImageView.class);
    target._oneOperationInfo = Utils.findRequiredViewAsType(source, R.id.rl_one_operation_info, "field '_oneOperationInfo'", RelativeLayout.class);
    target._monthOperationInfo = Utils.findRequiredViewAsType(source, R.id.rl_month_operation_info, "field '_monthOperationInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeOperationFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_onePrice = null;
    target.tv_monthPrice = null;
    target._back = null;
    target._oneOperationInfo = null;
    target._monthOperationInfo = null;
  }
}
