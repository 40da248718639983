/*
 * Binds OptionalFragment's recyclerView to the view with id recyclerView_live when constructed,
 * and clears it on unbind; unbind may run once, and a second call throws IllegalStateException.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class OptionalFragment_ViewBinding implements Unbinder {
  private OptionalFragment target;

  @UiThread
  public OptionalFragment_ViewBinding(OptionalFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_live, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
