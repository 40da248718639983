/*
 * Binds the fragment's ListView field from R.id.lv_more_teacher in the inflated view, and clears
 * it again on unbind.
 */
package com.zaltetor.topmaster.ui.member.BuyFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class BuyoutAskFragment_ViewBinding implements Unbinder {
  private BuyoutAskFragment target;

  @UiThread
  public BuyoutAskFragment_ViewBinding(BuyoutAskFragment target, View source) {
    this.target = target;

    target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyoutAskFragment target = this.target;
    // Unbind works only once: the first call sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._listViewMoreTeacher = null;
  }
}
