/*
 * Connects LoginFragment's annotated fields and click methods to views in the inflated layout, and
 * undoes that in unbind. The constructor finds each required view by id, casts it to the field's
 * type and assigns it to the target. The login button and register text get
 * DebouncingOnClickListener wrappers that call clickButton and register, and both views are kept
 * so unbind can detach those listeners.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; calling unbind a second time then throws IllegalStateException.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131690401;

  private View view2131690402;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.button_login_login, "field 'buttonLogin' and method 'clickButton'");
    target.buttonLogin = Utils.castView(view, R.id.button_login_login, "field 'buttonLogin'", Button.class);
    view2131690401 = view;
    // The debouncing wrapper drops a rapid second tap, so a double tap starts one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call.
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.edit_login_userName, "field 'et_userName'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'pwd'", EditText.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_pwd, "field 'forgetPwd'", TextView.class);
    target.iv_login_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'iv_login_qq'", ImageView.class);
    target.iv_login_wx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'iv_login_wx'", ImageView.class);
    target.iv_login_wb = Utils.findRequiredViewAsType(source, R.id.iv_login_wb, "field 'iv_login_wb'", ImageView.class);
    target.tv_oldlogin_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qqs, "field 'tv_oldlogin_qq'", TextView.class);
    target.tv_oldlogin_wx = Utils.findRequiredViewAsType(source, R.id.iv_login_wxs, "field 'tv_oldlogin_wx'", TextView.class);
    target.tv_oldlogin_wb = Utils.findRequiredViewAsType(source, R.id.iv_login_wbs, "field 'tv_oldlogin_wb'", TextView.class);
    target.img_clear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'img_clear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_login_register, "method 'register'");
    view2131690402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLogin = null;
    target.et_userName = null;
    target.pwd = null;
    target.forgetPwd = null;
    target.iv_login_qq = null;
    target.iv_login_wx = null;
    target.iv_login_wb = null;
    target.tv_oldlogin_qq = null;
    target.tv_oldlogin_wx = null;
    target.tv_oldlogin_wb = null;
    target.img_clear = null;

    // Removing the listeners keeps the views from still holding callbacks into the unbound
    // fragment.
    view2131690401.setOnClickListener(null);
    view2131690401 = null;
    view2131690402.setOnClickListener(null);
    view2131690402 = null;
  }
}
