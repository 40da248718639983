/*
 * Binds the views of BuyMonthOperationFragment to its fields. It needs the inflated layout as its
 * source, which the fragment passes through ButterKnife.bind in onCreateView. The constructor
 * finds and casts each required view by id, and unbind nulls the target and the six fields.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;

public class BuyMonthOperationFragment_ViewBinding implements Unbinder {
  private BuyMonthOperationFragment target;

  @UiThread
  public BuyMonthOperationFragment_ViewBinding(BuyMonthOperationFragment target, View source) {
    this.target = target;

    // A missing view or a wrong type raises an error naming the field given here.
    target._back = Utils.findRequiredViewAsType(source, R.id.iv_buy_month_operation_back, "field '_back'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gv_choose_month, "field 'gridview'", GridView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'allPrice'", TextView.class);
    target.subScribeMonth = Utils.findRequiredViewAsType(source, R.id.rl_buyMonth_subscribe, "field 'subScribeMonth'", RelativeLayout.class);
    target.operationName = Utils.findRequiredViewAsType(source, R.id.tv_buy_operation_name, "field 'operationName'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead_pay_operation, "field 'userHead'", UserHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMonthOperationFragment target = this.target;
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._back = null;
    target.gridview = null;
    target.allPrice = null;
    target.subScribeMonth = null;
    target.operationName = null;
    target.userHead = null;
  }
}
