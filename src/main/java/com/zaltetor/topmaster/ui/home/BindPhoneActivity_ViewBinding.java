/*
 * Wires BindPhoneActivity's annotated fields to views in its layout and routes the two button
 * clicks to its getVerificationCode and bind methods. The one-argument constructor searches the
 * activity's window decor view, so the content view must already be set. unbind undoes the field
 * and listener wiring and may run only once.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the verification-code button's click listener.
   */
  private View view2131689762;

  /**
   * Kept so unbind can remove the bind button's click listener.
   */
  private View view2131689765;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when the id is missing or the view has
    // another type.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'getVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'", Button.class);
    view2131689762 = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode(p0);
      }
    });
    target.bindCode = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone_code, "field 'bindCode'", EditText.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.button_bind_bind, "field 'button_bind' and method 'bind'");
    target.button_bind = Utils.castView(view, R.id.button_bind_bind, "field 'button_bind'", Button.class);
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.getVerificationCode = null;
    target.bindCode = null;
    target.toolBarView = null;
    target.button_bind = null;

    // Clearing the listeners stops the views from calling into the released activity.
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
  }
}
