/*
 * Binds the fragment's ListView field to R.id.lv_more_teacher, which must be present in the
 * inflated view or the lookup throws, and clears that field on unbind.
 */
package com.zaltetor.topmaster.ui.member.BuyFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class BuyoutQuestionFragment_ViewBinding implements Unbinder {
  private BuyoutQuestionFragment target;

  @UiThread
  public BuyoutQuestionFragment_ViewBinding(BuyoutQuestionFragment target, View source) {
    this.target = target;

    target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyoutQuestionFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._listViewMoreTeacher = null;
  }
}
