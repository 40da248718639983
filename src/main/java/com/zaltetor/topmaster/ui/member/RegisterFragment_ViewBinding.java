/*
 * Wires a RegisterFragment to its layout. The constructor finds each required view by id, assigns
 * it to the matching field, and attaches click listeners that call getVerificationCode, openxieyi
 * and Register on the fragment. It keeps the three clickable views so unbind can remove their
 * listeners after nulling every field. unbind may run only once.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * The three view fields hold the clicked views solely so unbind can detach their listeners.
   */
  private View view2131689762;

  private View view2131690351;

  private View view2131690350;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_register_userName, "field 'editUserName'", EditText.class);
    // The code button is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'getVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'", Button.class);
    view2131689762 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode(p0);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_app_xieyi, "field 'tv_app_xieyi' and method 'openxieyi'");
    target.tv_app_xieyi = Utils.castView(view, R.id.register_app_xieyi, "field 'tv_app_xieyi'", TextView.class);
    view2131690351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openxieyi(p0);
      }
    });
    target.edit_forget_pwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'edit_forget_pwd'", EditText.class);
    target.edit_forget_pwd_again = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd_again, "field 'edit_forget_pwd_again'", EditText.class);
    target.edit_forget_yqm = Utils.findRequiredViewAsType(source, R.id.edit_forget_yqm, "field 'edit_forget_yqm'", EditText.class);
    target.et_nikeName = Utils.findRequiredViewAsType(source, R.id.edit_nike_name, "field 'et_nikeName'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    // The register button has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.button_register_register, "method 'Register'");
    view2131690350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.getVerificationCode = null;
    target.registerCode = null;
    target.tv_app_xieyi = null;
    target.edit_forget_pwd = null;
    target.edit_forget_pwd_again = null;
    target.edit_forget_yqm = null;
    target.et_nikeName = null;
    target.checkBox = null;
    target.back = null;

    // Removing the listeners drops their references to the fragment, which they captured as the
    // final target.
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131690351.setOnClickListener(null);
    view2131690351 = null;
    view2131690350.setOnClickListener(null);
    view2131690350 = null;
  }
}
