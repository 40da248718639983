/*
 * Connects the six views of ForgetPwdFragment to its fields by id from the fragment's inflated
 * layout, and clears them on unbind.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  @UiThread
  public ForgetPwdFragment_ViewBinding(ForgetPwdFragment target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button_forget_pwd, "field 'button'", Button.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.edit_forget_userName, "field 'et_username'", EditText.class);
    // The code-request control and the back control are bound as TextView, so the layout views
    // with those ids must be TextView or a subclass; the Button and EditText fields likewise need
    // matching types.
    target.buttonSmsCode = Utils.findRequiredViewAsType(source, R.id.bt_getVerificationCode, "field 'buttonSmsCode'", TextView.class);
    target.edit_Verification_Code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_Verification_Code'", EditText.class);
    target.edit_reset_pwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'edit_reset_pwd'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // unbind may run once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views, so any use of them after
    // unbind sees null.
    target.button = null;
    target.et_username = null;
    target.buttonSmsCode = null;
    target.edit_Verification_Code = null;
    target.edit_reset_pwd = null;
    target.back = null;
  }
}
