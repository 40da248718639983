/*
 * Binds the toolbar and the price input of a SetQuestionPriceActivity to its fields through Butter
 * Knife. unbind nulls both fields and refuses a second call.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class SetQuestionPriceActivity_ViewBinding implements Unbinder {
  private SetQuestionPriceActivity target;

  @UiThread
  public SetQuestionPriceActivity_ViewBinding(SetQuestionPriceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetQuestionPriceActivity_ViewBinding(SetQuestionPriceActivity target, View source) {
    this.target = target;

    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    // This binding only stores the EditText view; it reads no text from it.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetQuestionPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target.etPrice = null;
  }
}
