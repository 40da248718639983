/*
 * Wires AddMoreLiveActivity's toolbar and one check box by id from a root view. unbind clears both
 * fields and its own target, so a repeat call throws.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class AddMoreLiveActivity_ViewBinding implements Unbinder {
  private AddMoreLiveActivity target;

  @UiThread
  public AddMoreLiveActivity_ViewBinding(AddMoreLiveActivity target) {
    // Searches the whole window from its decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoreLiveActivity_ViewBinding(AddMoreLiveActivity target, View source) {
    this.target = target;

    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    // Throws if R.id.checkBox is missing or is not a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoreLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target.checkBox = null;
  }
}
