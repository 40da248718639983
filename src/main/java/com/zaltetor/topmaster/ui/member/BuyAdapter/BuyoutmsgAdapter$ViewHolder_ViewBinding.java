/*
 * Binds the row views of a BuyoutmsgAdapter.ViewHolder. The constructor looks up five TextViews
 * inside the inflated row and stores them on the holder, and unbind clears those fields and drops
 * the holder.
 */
package com.zaltetor.topmaster.ui.member.BuyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class BuyoutmsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyoutmsgAdapter.ViewHolder target;

  @UiThread
  public BuyoutmsgAdapter$ViewHolder_ViewBinding(BuyoutmsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, using the quoted field name in the message, so a layout change fails at bind time
    // rather than on first use.
    target.tv_fk_time = Utils.findRequiredViewAsType(source, R.id.tv_fk_time, "field 'tv_fk_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_fk_type = Utils.findRequiredViewAsType(source, R.id.tv_fk_type, "field 'tv_fk_type'", TextView.class);
    target.tv_fk_timemsg = Utils.findRequiredViewAsType(source, R.id.tv_fk_timemsg, "field 'tv_fk_timemsg'", TextView.class);
    target.tv_fk_msg = Utils.findRequiredViewAsType(source, R.id.tv_fk_msg, "field 'tv_fk_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyoutmsgAdapter.ViewHolder target = this.target;
    // A second unbind call hits this check and throws, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fk_time = null;
    target.tv_money = null;
    target.tv_fk_type = null;
    target.tv_fk_timemsg = null;
    target.tv_fk_msg = null;
  }
}
