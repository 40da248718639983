/*
 * Wires AddLiveActivity's toolbar and its title, price and content inputs from the window, and
 * unbind drops those references again.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

/**
 * Binding must run on the UI thread after the activity's layout is set, because each lookup throws
 * when a view is missing or has another type.
 */
public class AddLiveActivity_ViewBinding implements Unbinder {
  private AddLiveActivity target;

  @UiThread
  public AddLiveActivity_ViewBinding(AddLiveActivity target) {
    // The decor view is used as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLiveActivity_ViewBinding(AddLiveActivity target, View source) {
    this.target = target;

    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLiveActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target.etTitle = null;
    target.etPrice = null;
    target.etContent = null;
  }
}
