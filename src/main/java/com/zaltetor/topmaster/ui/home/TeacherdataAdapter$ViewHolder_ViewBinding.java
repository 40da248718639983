/*
 * Connects a TeacherdataAdapter.ViewHolder to its row view: the constructor fills the holder's
 * userHead field from the source view, and unbind drops that reference again.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;

public class TeacherdataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherdataAdapter.ViewHolder target;

  @UiThread
  public TeacherdataAdapter$ViewHolder_ViewBinding(TeacherdataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming field 'userHead' if the source view has no view with that id or
    // it is not a UserHead.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", UserHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherdataAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because target is nulled first and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
  }
}
