/*
 * Binds the list view of BuyoutInternalMsgFragment by id from the inflated layout and clears that
 * field on unbind.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class BuyoutInternalMsgFragment_ViewBinding implements Unbinder {
  private BuyoutInternalMsgFragment target;

  @UiThread
  public BuyoutInternalMsgFragment_ViewBinding(BuyoutInternalMsgFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not a ListView.
    target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyoutInternalMsgFragment target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._listViewMoreTeacher = null;
  }
}
