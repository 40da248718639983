/*
 * Binds the views of AddOperationActivity to its fields. The constructor looks up each required
 * view by id inside a source view, casts it, and assigns it to the matching field. unbind drops
 * the target and nulls every field, and can be used only once.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class AddOperationActivity_ViewBinding implements Unbinder {
  private AddOperationActivity target;

  @UiThread
  public AddOperationActivity_ViewBinding(AddOperationActivity target) {
    // With no source given, the activity's window decor view is used, so every id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOperationActivity_ViewBinding(AddOperationActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when a required view is missing or has the
    // wrong type.
    target.label = Utils.findRequiredViewAsType(source, R.id.edit_teacher_operationLabel, "field 'label'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.edit_teacher_operationPrice, "field 'price'", EditText.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.edit_teacher_buyPrice, "field 'buyPrice'", EditText.class);
    target.upperPrice = Utils.findRequiredViewAsType(source, R.id.edit_teacher_upperPrice, "field 'upperPrice'", EditText.class);
    target.limitPrice = Utils.findRequiredViewAsType(source, R.id.edit_teacher_limitPrice, "field 'limitPrice'", EditText.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.edit_teacher_endTime, "field 'endTime'", EditText.class);
    target.monthPrice = Utils.findRequiredViewAsType(source, R.id.et_month_price, "field 'monthPrice'", EditText.class);
    target.imageText = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageText'", ImageTextView.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOperationActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.price = null;
    target.buyPrice = null;
    target.upperPrice = null;
    target.limitPrice = null;
    target.endTime = null;
    target.monthPrice = null;
    target.imageText = null;
    target.toolBarView = null;
  }
}
