/*
 * Connects ContractActivity's three view fields to the views with the matching ids, and later
 * clears them. The one-argument constructor searches the activity's decor view. unbind nulls the
 * fields and the stored target, so a second call throws.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type, and names the field in the error
    // message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBar'", ToolBarView.class);
    target.rl_agree_contract = Utils.findRequiredViewAsType(source, R.id.rl_agree_contract, "field 'rl_agree_contract'", RelativeLayout.class);
    target.web_contract = Utils.findRequiredViewAsType(source, R.id.web_contract, "field 'web_contract'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // The target is cleared on the first unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rl_agree_contract = null;
    target.web_contract = null;
  }
}
